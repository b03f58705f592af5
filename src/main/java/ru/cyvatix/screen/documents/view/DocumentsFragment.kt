/*
 * Shows the saved documents in a RecyclerView driven by DocumentsPresenter, which hands rows to
 * setAdapterData. The add button posts NewDocumentCreateEvent on the shared bus instead of calling
 * the presenter, as the adapter's rows do with their own events.
 */
package ru.cyvatix.screen.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter
import ru.cyvatix.screen.documents.router.DocumentsRouter
import ru.cyvatix.ui.fragment.BaseMvpFragment

/**
 * The saved passengers' documents, with a button that adds one. Opened as a screen:
 * `appRouter.openScreen(DocumentsFragment.newInstance())`.
 */
class DocumentsFragment : BaseMvpFragment<DocumentsMvpView, DocumentsPresenter>(), DocumentsMvpView {

    /**
     * Created with the fragment, so it outlives a recreated view and keeps its last rows.
     */
    private val adapter = DocumentsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_documents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rvDocuments)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.btnAddDocument).setOnClickListener {
            BusProvider.getInstance().post(NewDocumentCreateEvent())
        }
        // The list and its adapter are wired before the base class's onViewCreated runs, and the
        // title is read from the presenter only after that call.
        super.onViewCreated(view, savedInstanceState)
        title = getString(presenter.title)
    }

    /**
     * The presenter gets its interactors from the app component and a router over this fragment;
     * isStandAlone is set before it is returned.
     */
    override fun createPresenter(): DocumentsPresenter {
        val component = appComponent()
        return DocumentsPresenter(
            component.documentsInteractor(),
            component.documentsStatisticsInteractor(),
            DocumentsRouter(this)
        ).apply { isStandAlone = true }
    }

    override fun setAdapterData(documentsItems: List<DocumentsItem>) {
        adapter.setItems(documentsItems)
    }

    /**
     * The throwable is not shown; every failure gets the same short toast.
     */
    override fun showPassengerRemoveError(throwable: Throwable) {
        Toast.makeText(requireContext(), R.string.documents_remove_error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): DocumentsFragment = DocumentsFragment()
    }
}
