/*
 * Builds its interactor in onCreate from the FAQ Dagger component. In onViewCreated it loads the
 * categories, fetches each category's questions in turn, and renders the whole result in one pass.
 * Loading runs on the IO scheduler and rendering on the main thread. The subscription is disposed
 * in onDestroyView, so a result that arrives after the view is gone is dropped. Rendering inflates
 * one header row per category, followed by that category's question rows, into a plain
 * LinearLayout.
 */
package ru.cyvatix.screen.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.db.faq.FaqDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.faq.di.DaggerFaqComponent
import ru.cyvatix.ui.fragment.BaseFragment
import timber.log.Timber

/**
 * The FAQ: each category of the faq table with its questions and their answers.
 */
class FaqFragment : BaseFragment() {

    private lateinit var interactor: FaqInteractor

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactor = DaggerFaqComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .faqInteractor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.faq_title)
        val container = view.findViewById<LinearLayout>(R.id.faqContainer)
        // concatMapSingle queries one category at a time and keeps the categories in database
        // order, so categories A and B yield [(A, A's questions), (B, B's questions)]. An error in
        // any query ends the whole load and is only logged, so nothing is rendered.
        disposable = interactor.getCategories()
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapSingle { category ->
                interactor.getQuestionsForCategory(category.id).map { category to it }
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showFaq(container, it) }, Timber::e)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    private fun showFaq(container: LinearLayout, faq: List<Pair<FaqCategoryItem, List<FaqDbModel>>>) {
        val inflater = LayoutInflater.from(container.context)
        // The container is cleared first, so a second delivery replaces the rows instead of
        // appending duplicates.
        container.removeAllViews()
        for ((category, questions) in faq) {
            val categoryView = inflater.inflate(R.layout.faq_category_item, container, false)
            categoryView.findViewById<TextView>(R.id.faqCategoryName).text = category.name
            container.addView(categoryView)
            for (question in questions) {
                val questionView = inflater.inflate(R.layout.faq_question_item, container, false)
                questionView.findViewById<TextView>(R.id.faqQuestion).text = question.question
                questionView.findViewById<TextView>(R.id.faqAnswer).text = question.answer
                container.addView(questionView)
            }
        }
    }

    companion object {
        fun newInstance(): FaqFragment = FaqFragment()
    }
}
