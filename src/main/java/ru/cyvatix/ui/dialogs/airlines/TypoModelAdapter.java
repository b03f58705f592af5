/*
 * Binds a list of TypoModel items to checkbox rows in a RecyclerView. Each bound row shows the
 * item's checked flag and text. A tap anywhere on the row flips the checkbox and writes the new
 * state back into that same model object, so the list itself holds the selection. setItems only
 * swaps the list reference and calls no notify method, so the caller has to refresh the adapter
 * afterwards.
 */
package ru.cyvatix.ui.dialogs.airlines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.dialogs.airlines.model.TypoModel;

public class TypoModelAdapter extends RecyclerView.Adapter<TypoModelAdapter.ViewHolder> {
    public List<TypoModel> items;

    public TypoModelAdapter(List<TypoModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TypoModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_airlines_typo, parent, false);
        return new TypoModelAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TypoModelAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<TypoModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            textView = itemView.findViewById(R.id.textview);
        }

        public void bind(TypoModel item) {
            checkBox.setChecked(item.isChecked());
            textView.setText(item.getText());
            // The listener is replaced on every bind, so a recycled holder updates the item it now
            // shows rather than an earlier one.
            itemView.setOnClickListener(v -> {
                checkBox.setChecked(!checkBox.isChecked());
                item.setChecked(checkBox.isChecked());
            });
        }
    }
}
