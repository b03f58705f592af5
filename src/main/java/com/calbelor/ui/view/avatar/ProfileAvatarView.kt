/*
 * A compound view that inflates a layout with a round photo, a name and a social network badge,
 * and scales every size by the chosen LayoutType. The constructor reads layoutType from XML,
 * onFinishInflate applies the scaled sizes, and bindTo fills in the content from a
 * ProfileAvatarViewModel. Sizes depend on layoutType, so the constructor must set it before
 * setUpLayout runs.
 */
package com.calbelor.ui.view.avatar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.calbelor.ui.view.R
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getSize
import kotlinx.android.synthetic.main.hl_view_profile_avatar.view.*

class ProfileAvatarView : ConstraintLayout {

    // Always set in the only constructor, before onFinishInflate reads it.
    lateinit var layoutType: LayoutType

    // scaleFactor multiplies each default dimension, so EXPANDED draws everything twice as large.
    enum class LayoutType(val scaleFactor: Int) {
        COLLAPSED(1), EXPANDED(2)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.hl_view_profile_avatar, this, true)

        val styleable = R.styleable.ProfileAvatarView

        context.theme.obtainStyledAttributes(attrs, styleable, 0, 0).apply {
            // The XML integer is an ordinal: 0 or missing gives COLLAPSED and 1 gives EXPANDED,
            // while any other value throws an index error.
            layoutType = LayoutType.values()[getInt(R.styleable.ProfileAvatarView_layoutType, 0)]
            recycle()
        }
    }

    // Only sets content, not sizes, so it can be called again to rebind.
    fun bindTo(viewModel: ProfileAvatarViewModel) {
        nameView.text = viewModel.name
        photoView.setImageURI(viewModel.photoUrl)
        socialNetworkIconView.setImageResource(viewModel.socialNetworkStyle.icon)
        socialNetworkIconView.setBackgroundColor(getColor(viewModel.socialNetworkStyle.backgroundColor))
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        setUpLayout()
    }

    private fun setUpLayout() {
        // Setting layoutParams again makes the view lay itself out with the new width and height.
        photoView.layoutParams = photoView.layoutParams.apply {
            width = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
            height = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
        }
        (photoView.hierarchy as GenericDraweeHierarchy).roundingParams = RoundingParams.asCircle()
        socialNetworkIconView.layoutParams = (socialNetworkIconView.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                width = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
                height = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
                // Integer division runs before scaling, so a photo size of 41 with EXPANDED gives
                // 20 * 2 = 40, not 41.
                circleRadius = getSize(R.dimen.hl_profile_avatar_default_photo_size) / 2 * layoutType.scaleFactor
            }
        socialNetworkIconView.setPadding(
            getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding) * layoutType.scaleFactor,
            getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding) * layoutType.scaleFactor,
            getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding) * layoutType.scaleFactor,
            getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding) * layoutType.scaleFactor)
        socialNetworkIconView.setBorderColor(Color.WHITE)
        socialNetworkIconView.setBorderWidth(
            getSize(R.dimen.hl_profile_avatar_default_social_network_icon_border_width) * layoutType.scaleFactor)
        // Uses pixel units so the scaled value from getSize is applied as given.
        nameView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getSize(R.dimen.hl_profile_avatar_default_name_text_size).toFloat() * layoutType.scaleFactor)
    }
}
