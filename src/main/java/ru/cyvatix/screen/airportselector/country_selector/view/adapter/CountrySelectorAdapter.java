/*
 * Feeds a RecyclerView from a list of CountryItem by handing every adapter callback to an
 * AdapterDelegatesManager, which picks the delegate for each item and creates and binds its view
 * holder. The list and the manager are the adapter's only state, and the whole list is passed to
 * the manager on each call.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;

public class CountrySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CountryItem> items = new ArrayList<>();
    public AdapterDelegatesManager<List<CountryItem>> delegatesManager = new AdapterDelegatesManager<>();

    public CountrySelectorAdapter() {
        // Delegates are consulted in the order they are added, so the first one that claims an
        // item decides its view type.
        delegatesManager
                .addDelegate(new HeaderCountryDelegate())
                .addDelegate(new CityItemDelegate());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list are seen here.
     */
    public void setAdapterItems(List<CountryItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
