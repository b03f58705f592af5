/*
 * Shows a checkable list of passengers and tracks which ones are picked. setPassengers replaces
 * the rows, and onBindViewHolder fills each row with a name, a document label and an icon. A row
 * click toggles its checkbox and adds or removes that passenger in selectedPassengers.
 * getSelectedPassengers returns that live list, not a copy.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;

public class PassengersBottomSheetAdapter extends RecyclerView.Adapter<PassengersBottomSheetAdapter.PassengerViewHolder> {

    public final List<PersonalInfo> passengers = new ArrayList<>();
    public final List<PersonalInfo> selectedPassengers = new ArrayList<>();

    /**
     * Copies into the existing list instead of keeping the caller's list. No change notification
     * is sent here, so the RecyclerView shows the new rows only after it is refreshed.
     */
    public void setPassengers(List<PersonalInfo> passengers) {
        this.passengers.clear();
        this.passengers.addAll(passengers);
    }

    public List<PersonalInfo> getSelectedPassengers() {
        return selectedPassengers;
    }

    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.passenger_bottom_sheet_item, parent, false);
        return new PassengerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        PersonalInfo passenger = passengers.get(position);
        holder.name.setText(passenger.getSurname() + " " + passenger.getName());
        // A resource id of 0 means the document type has no label, so the document line is hidden
        // instead.
        int documentTextResId = PersonalInfo.getDocumentStringId(passengers.get(position).getDocumentType());
        if (documentTextResId != 0) {
            holder.document.setText(documentTextResId);
            holder.document.setVisibility(View.VISIBLE);
        } else {
            holder.document.setVisibility(View.GONE);
        }

        // The check state comes from selectedPassengers, not from the recycled view, so a reused
        // holder shows the right state. contains depends on how PersonalInfo defines equality.
        holder.checkBox.setChecked(selectedPassengers.contains(passenger));

        // The listener captures this position's passenger, and each rebind replaces it, so a
        // recycled row always toggles the passenger it currently shows.
        holder.itemView.setOnClickListener(v -> {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                selectedPassengers.add(passenger);
            } else {
                selectedPassengers.remove(passenger);
            }
        });

        holder.icon.setImageResource(getIconForType(passenger.getDocumentType()));
    }

    @DrawableRes
    public final int getIconForType(PersonalInfo.DocumentType documentType) {
        // Null and any type not listed below fall back to the travel passport icon.
        if (documentType == null) {
            return R.drawable.ic_doc_travel_passport;
        }
        switch (documentType) {
            case PASSPORT:
                return R.drawable.ic_doc_passport;
            case TRAVEL_PASSPORT:
                return R.drawable.ic_doc_travel_passport;
            case BIRTH_CERTIFICATE:
                return R.drawable.ic_doc_birth_cert;
            default:
                return R.drawable.ic_doc_travel_passport;
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    /**
     * Holds a row's child views, looked up once at inflation so that binding does not search the
     * view hierarchy again.
     */
    public static final class PassengerViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView document;
        public final CheckBox checkBox;
        public final ImageView icon;

        private PassengerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            document = itemView.findViewById(R.id.document_type);
            checkBox = itemView.findViewById(R.id.checkbox);
            icon = itemView.findViewById(R.id.ivIcon);
        }
    }

}
