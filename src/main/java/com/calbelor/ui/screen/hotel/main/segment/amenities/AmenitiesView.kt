/*
 * A list item view that shows an amenities section as a header title and the amenities laid out in
 * two columns. bindTo reads the model's concrete type to pick the title. The title comes from the
 * hotel's property type, or from a fixed rooms string. applyAmenities then builds one
 * AmenityItemView per amenity through AmenityViewFactory.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.api.model.Amenities
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.toAmenitiesTitle
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.view.TwoColumnsLayout
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getString

class AmenitiesView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), ItemView<AmenitiesModel> {

    companion object {
        /**
         * Inflates with attachToRoot false, so the caller adds the view; the layout's root must be
         * an AmenitiesView or the cast throws.
         */
        fun create(parent: ViewGroup): AmenitiesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_hotel_segment_amenities, parent, false) as AmenitiesView
        }
    }

    /**
     * Any other model type, such as an empty one, leaves the view as it was, including items from
     * an earlier bind.
     */
    override fun bindTo(model: AmenitiesModel) {
        if (model is HotelAmenitiesModel.LoadedData) {
            applyAmenities(model.data, model.hotelType.toAmenitiesTitle(resources))
        } else if (model is RoomAmenitiesModel.LoadedData) {
            applyAmenities(model.data, getString(R.string.hl_rooms_amenities))
        }
    }

    private fun applyAmenities(data: List<Amenities.Amenity>, title: String) {
        findViewById<TextView>(R.id.header).text = title

        // Amenity views are rebuilt on every bind
        val container = findViewById<TwoColumnsLayout>(R.id.amenities)
        // A recycled view drops the items of its previous model before the new ones are added.
        if (container.childCount != 0) {
            container.removeAllViews()
        }

        val views = data.map { AmenityViewFactory.createView(container.findViewById<TwoColumnsLayout>(R.id.amenities), it) }
        container.add(views, 2)
    }
}
