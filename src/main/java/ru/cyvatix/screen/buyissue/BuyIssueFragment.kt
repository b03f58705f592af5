package ru.cyvatix.screen.buyissue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calbelor.core.email.composer.FeedbackEmailComposer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import ru.cyvatix.screen.assistedbooking.di.DaggerAssistedBookingComponent
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.email.FeedbackSubjectComposer
import timber.log.Timber

/**
 * Describes a problem after buying: the text goes to the after-buy review API, or into an e-mail
 * to support.
 */
class BuyIssueFragment : Fragment() {

    @Inject
    lateinit var interactor: BuyReviewInteractor

    @Inject
    lateinit var emailComposer: FeedbackEmailComposer

    @Inject
    lateinit var subjectComposer: FeedbackSubjectComposer

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerAssistedBookingComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_buy_issue, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<EditText>(R.id.buyIssueText)
        view.findViewById<View>(R.id.buyIssueSend).setOnClickListener { send(text.text.toString()) }
        view.findViewById<View>(R.id.buyIssueEmail).setOnClickListener {
            startActivity(emailComposer.prepareEmailIntent(
                subject = subjectComposer.composeSubject(getString(R.string.buy_issue_email_subject)),
                body = text.text.toString(),
                attachDeviceInfo = true
            ))
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun send(text: String) {
        disposable?.dispose()
        disposable = interactor.sendIssue(arguments?.getString(KEY_GATE_ID), text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(context, R.string.buy_issue_sent, Toast.LENGTH_SHORT).show()
                parentFragmentManager.popBackStack()
            }, {
                Timber.e(it)
                Toasts.showErrorLoading(context, it)
            })
    }

    companion object {
        private const val KEY_GATE_ID = "gate_id"

        fun create(gateId: String?): BuyIssueFragment =
            BuyIssueFragment().apply { arguments = bundleOf(KEY_GATE_ID to gateId) }
    }
}
