/*
 * Renders the tablet profile header as a Mosby MVP view. The presenter pushes login state through
 * setAuthorized, profile data through setProfile and logout progress through showLogoutProgress.
 * Login, logout and contact-edit clicks go back to the presenter. The authorized flag and social
 * network key stored by setAuthorized drive the later name, icon and button visibility, so
 * setAuthorized should come before setProfile for the shown data to match the real login state.
 */
package ru.cyvatix.screen.profile.view.header

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import com.facebook.drawee.generic.RoundingParams
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import kotlinx.android.synthetic.main.profile_tablet_header.view.*
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.dependency.ProfileComponent
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

class ProfileHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MvpRelativeLayout<ProfileHeaderView, ProfileHeaderPresenter>(context, attrs), ProfileHeaderView {

    /**
     * Stored login state read by setUpView, setUpUserName and setUpSocialNetworkIcon; assigning it
     * alone does not refresh anything on screen.
     */
    @JvmField
    var authorized: Boolean = false
    /**
     * True between showLogoutProgress and hideLogoutProgress; setUpView reads it to choose between
     * the logout button and the spinner.
     */
    @JvmField
    var isProgressVisible: Boolean = false

    /**
     * Read once at construction to obtain the presenter.
     */
    @JvmField
    var component: ProfileComponent? = ProfileComponentHolder.profileComponent

    /**
     * Key matched in getDrawableResForSocialNetwork; the empty default maps to no icon.
     */
    @JvmField
    var socialNetwork: String = ""

    /**
     * setUp inflates the layout, so the synthetic view references work only after init has run.
     */
    init {
        presenter = component?.profileHeaderPresenter
        setUp()
    }

    /**
     * Hands Mosby the presenter taken from the component in init instead of building a new one.
     */
    override fun createPresenter(): ProfileHeaderPresenter {
        return presenter
    }

    override fun setAuthorized(authorized: Boolean, socialNetwork: String) {
        this.authorized = authorized
        this.socialNetwork = socialNetwork
        // Buttons refresh at once, but the name and social icon change only on the next
        // setProfile.
        setUpView()
    }

    override fun showLogoutProgress() {
        isProgressVisible = true
        // Swaps the logout button for the spinner; hideLogoutProgress reverses the swap.
        btnLogout.visibility = ViewGroup.GONE
        pvProgressLogout.visibility = ViewGroup.VISIBLE
    }

    override fun setProfile(profile: Profile, contactsFilled: Boolean) {
        setUpUserName(profile.name)
        setUpUserAvatar(profile.photo)
        setUpSocialNetworkIcon()
        // The label text is set either way, but setUpView shows the label only when authorized is
        // true.
        if (contactsFilled) {
            tvEditContacts.setText(R.string.edit_contacts)
        } else {
            tvEditContacts.setText(R.string.fill_contacts)
        }
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    private fun setUpUserName(name: String?) {
        // Unauthorized users see the placeholder name even if the profile has one; for authorized
        // users a null or blank name hides the field.
        if (!authorized) {
            tvName.visibility = ViewGroup.VISIBLE
            tvName.text = FakeProfileData.getUserName(resources)
        } else if (name.isNullOrBlank()) {
            tvName.visibility = ViewGroup.GONE
        } else {
            tvName.visibility = ViewGroup.VISIBLE
            tvName.text = name
        }
    }

    private fun setUpUserAvatar(photo: String?) {
        ivAvatar.setImageURI(photo)
        // The same fake avatar is used while the photo loads and when loading fails.
        ivAvatar.hierarchy.setPlaceholderImage(AppCompatResources.getDrawable(ivAvatar.context, FakeProfileData.avatarId))
        ivAvatar.hierarchy.setFailureImage(AppCompatResources.getDrawable(ivAvatar.context, FakeProfileData.avatarId))

        val roundingParams = RoundingParams.fromCornersRadius(5f)
        // Circle rounding is switched on after the params are built with a 5f corner radius.
        roundingParams.setRoundAsCircle(true)
        ivAvatar.hierarchy.roundingParams = roundingParams
    }

    fun setUpSocialNetworkIcon() {
        if (!authorized) {
            imgSocial.visibility = View.GONE
            return
        }

        val drawableResId = getDrawableResForSocialNetwork()
        // Unknown keys give 0, so "" gives 0 and a hidden view with a null drawable, while "vk"
        // shows ic_vk_login.
        imgSocial.visibility = if (drawableResId != 0) View.VISIBLE else View.GONE
        imgSocial.setImageDrawable(getSocialNetworkDrawable(drawableResId))
    }

    fun setUp() {
        RelativeLayout.inflate(context, R.layout.profile_tablet_header, this)

        // Tints the spinner white.
        pvProgressLogout.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click reaches the presenter only when Hacks.needToPreventDoubleClick()
                // returns false.
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onLoginButtonPressed()
                }
            }
        })

        btnLogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onLogoutButtonPressed()
                }
            }
        })
    }

    fun setUpView() {
        btnLogin.visibility = if (!authorized) View.VISIBLE else View.GONE
        logoutBtnWrapper.visibility = if (authorized) View.VISIBLE else View.GONE
        // While logout is in progress the button is hidden here. hideLogoutProgress then clears
        // the flag and either restores the button (authorized) or hides the whole wrapper.
        btnLogout.visibility = if (!isProgressVisible) View.VISIBLE else View.GONE
        if (isProgressVisible) {
            hideLogoutProgress(authorized)
        }

        tvEditContacts.visibility = if (authorized) View.VISIBLE else View.GONE
        ivArrow.visibility = if (authorized) View.VISIBLE else View.GONE

        if (authorized) {
            // Each call with authorized true installs a new listener in place of the old one.
            infoContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!Hacks.needToPreventDoubleClick()) {
                        presenter.onEditContactsClicked()
                    }
                }
            })
        } else {
            infoContainer.isClickable = false
        }
    }

    fun getSocialNetworkDrawable(resId: Int): Drawable? {
        // 0 is the no-icon marker returned by getDrawableResForSocialNetwork.
        return if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
    }

    fun hideLogoutProgress(showLogoutButton: Boolean) {
        isProgressVisible = false
        // When authorized, the logout button comes back. Otherwise the spinner and the whole
        // logout wrapper are hidden.
        if (showLogoutButton) {
            btnLogout.visibility = ViewGroup.VISIBLE
            pvProgressLogout.visibility = ViewGroup.GONE
        } else {
            pvProgressLogout.visibility = ViewGroup.GONE
            logoutBtnWrapper.visibility = ViewGroup.GONE
        }
    }

    /**
     * Maps the social network key to its login icon; any other key, including the empty string,
     * gives 0.
     */
    private fun getDrawableResForSocialNetwork() = when (socialNetwork) {
        "vk" -> R.drawable.ic_vk_login
        "facebook" -> R.drawable.ic_fb_login
        "google" -> R.drawable.ic_google_colored
        "twitter" -> R.drawable.ic_twitter_login
        "ok" -> R.drawable.ic_ok_login
        "wechat" -> R.drawable.ic_wechat_login
        "line" -> R.drawable.ic_line_login
        "mail_ru" -> R.drawable.ic_at_symbol
        else -> 0
    }

}
