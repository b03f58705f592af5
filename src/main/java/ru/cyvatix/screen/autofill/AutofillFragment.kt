/*
 * When the view is made, reads the two saved contact values and the repository's gate list, and
 * starts a gate refresh. The save button writes both fields back. The preferences and the
 * repository come from AppComponent when the fragment object is constructed, so AppComponent must
 * already exist by then.
 */
package ru.cyvatix.screen.autofill

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.autofill.AutofillRepository
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The data the app fills in on partner sites' booking forms, besides the passengers' documents:
 * the buyer's e-mail and phone, kept in the app's preferences beside AutofillRepository's
 * `pref_autofill_*` values and shown again on the next visit. Below them, the partner sites whose
 * forms can be filled (AutofillRepository's gates). Opened as a screen:
 * `appRouter.openScreen(AutofillFragment.newInstance())`.
 */
class AutofillFragment : BaseFragment() {

    private val prefs: SharedPreferences = AppComponent.get().sharedPreferences()
    private val autofillRepository: AutofillRepository = AppComponent.get().autofillRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_autofill, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.autofill_title)
        val email = view.findViewById<EditText>(R.id.etAutofillEmail)
        val phone = view.findViewById<EditText>(R.id.etAutofillPhone)
        // A key that was never saved gives null, which leaves the field empty.
        email.setText(prefs.getString(PREF_AUTOFILL_EMAIL, null))
        phone.setText(prefs.getString(PREF_AUTOFILL_PHONE, null))
        // One gate id per line, read from the gates the repository holds at this moment.
        view.findViewById<TextView>(R.id.tvAutofillGates).text =
            autofillRepository.gates.joinToString("\n") { it.id }
        // The refresh starts after the list above is filled, so its result is not shown by this
        // call.
        autofillRepository.updateAutofillGates()
        view.findViewById<View>(R.id.btnAutofillSave).setOnClickListener {
            // Both values are trimmed. Cleared fields are stored as empty strings rather than
            // removed, and apply writes them in the background.
            prefs.edit()
                .putString(PREF_AUTOFILL_EMAIL, email.text.toString().trim())
                .putString(PREF_AUTOFILL_PHONE, phone.text.toString().trim())
                .apply()
            Toast.makeText(requireContext(), R.string.autofill_saved, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val PREF_AUTOFILL_EMAIL = "pref_autofill_email"
        const val PREF_AUTOFILL_PHONE = "pref_autofill_phone"

        /**
         * JvmStatic lets Java call newInstance on the class directly.
         */
        @JvmStatic
        fun newInstance(): AutofillFragment = AutofillFragment()
    }
}
