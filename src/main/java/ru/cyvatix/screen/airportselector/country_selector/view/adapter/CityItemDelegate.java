/*
 * Binds the country list's city rows and turns a tap into a CityClickedEvent on the bus, which
 * SelectAirportPresenter subscribes to and resolves to a city. Headers fall to
 * HeaderCountryDelegate through the opposite test.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.otto_events.CityClickedEvent;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;
import ru.cyvatix.utils.Hacks;

/**
 * A city of the country; a click posts its code as CityClickedEvent.
 */
public class CityItemDelegate extends AbsListItemAdapterDelegate<CountryItem, CountryItem, RecyclerView.ViewHolder> {

    @Override
    protected boolean isForViewType(@NonNull CountryItem item, @NonNull List<CountryItem> items, int position) {
        // Non-header rows always have a code, so the posted event never carries null.
        return !item.isHeader();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_selector_city_item, parent, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull final CountryItem item, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((TextView) holder.itemView).setText(item.name);
        // The listener is reset on every bind, so a recycled row posts its current city; taps pass
        // only while Hacks.needToPreventDoubleClick() returns false.
        holder.itemView.setOnClickListener(v -> {
            if (!Hacks.needToPreventDoubleClick()) {
                BusProvider.getInstance().post(new CityClickedEvent(item.iata));
            }
        });
    }
}
