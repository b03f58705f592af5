/*
 * Binds the documents list, where each DocumentsItem becomes a row whose view type is the layout
 * to inflate. Document rows show a name and a labelled number, and they post DocumentClickedEvent
 * or PassengerRemoveEvent on the shared bus, so the adapter needs no callback. The other items are
 * fixed texts.
 */
package ru.cyvatix.screen.documents.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent

/**
 * The rows of the documents list. A document's row opens it; its remove button asks first.
 */
class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

    private var items: List<DocumentsItem> = emptyList()

    /**
     * Replaces the whole list and rebinds every row; no diffing is done.
     */
    fun setItems(items: List<DocumentsItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder inflates it
     * directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is DocumentsItem.Document) R.layout.item_document else R.layout.item_documents_text

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: DocumentsItem) {
            when (item) {
                is DocumentsItem.Document -> {
                    // listOfNotNull drops a missing part: name "Ivan" with a null surname shows
                    // "Ivan", and with both null the name is empty.
                    itemView.findViewById<TextView>(R.id.tvDocumentName).text =
                        listOfNotNull(item.name, item.surname).joinToString(" ")
                    // Any type other than TRAVEL_PASSPORT, null included, gets the passport label;
                    // a null number leaves just the label and a space.
                    itemView.findViewById<TextView>(R.id.tvDocumentNumber).text = itemView.context.getString(
                        if (item.documentType == PersonalInfo.DocumentType.TRAVEL_PASSPORT) {
                            R.string.documents_type_travel_passport
                        } else {
                            R.string.documents_type_passport
                        }
                    ) + " " + item.documentNumber.orEmpty()
                    itemView.setOnClickListener { BusProvider.getInstance().post(DocumentClickedEvent(item.id)) }
                    itemView.findViewById<View>(R.id.btnRemoveDocument).setOnClickListener {
                        BusProvider.getInstance().post(PassengerRemoveEvent(item.id, true))
                    }
                }
                // These rows are used as a bare TextView, so item_documents_text must have a
                // TextView as its root or the cast throws.
                DocumentsItem.NotAuthorized -> (itemView as TextView).setText(R.string.documents_not_authorized)
                DocumentsItem.NotRegistered -> (itemView as TextView).setText(R.string.documents_not_registered)
                DocumentsItem.Help -> (itemView as TextView).setText(R.string.documents_help)
            }
        }
    }
}
