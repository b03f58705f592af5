/*
 * Shows AutofillData entries as clickable text rows and reports the tapped entry to a listener.
 * Each row is inflated from view_autofill and bound by position to one entry, showing its name
 * with the first letter capitalized.
 */
package ru.cyvatix.screen.dev_settings.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.api.autofill.AutofillData;
import ru.cyvatix.base.R;
import ru.cyvatix.utils.StringUtils;

public class AutofillAdapter extends RecyclerView.Adapter<AutofillAdapter.ViewHolder> {

    /**
     * The list is held by reference, and the count and binding read it directly, so later changes
     * to it appear only after a notify call.
     */
    public final List<AutofillData> autofillData;
    public AutofillClickListener clickListener;

    public AutofillAdapter(List<AutofillData> autofillData, AutofillClickListener clickListener) {
        this.autofillData = autofillData;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_autofill, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(autofillData.get(position));
    }

    @Override
    public int getItemCount() {
        return autofillData.size();
    }

    public interface AutofillClickListener {
        void onAutofillSelect(AutofillData autofillData);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(AutofillData autofillData) {
            // Casts the whole item view, so the root of the inflated layout must be a TextView.
            TextView title = (TextView) itemView;
            title.setText(StringUtils.capitalizeFirstLetter(autofillData.getName()));
            // The outer clickListener field is read when the row is tapped.
            title.setOnClickListener(view -> clickListener.onAutofillSelect(autofillData));
        }
    }
}
