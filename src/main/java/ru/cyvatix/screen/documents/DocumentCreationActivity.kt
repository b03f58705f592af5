/*
 * Edits one passenger document and keeps two pieces of state beside the views. documentId picks
 * new or edit mode; countryCode is shown by no field and so is carried in the saved state.
 * Scanning runs from pickPassportImage through onActivityResult to MrzRecognizer, whose answer
 * comes back as a bus event to onMrzRecognitionSuccess or onMrzRecognitionError. save builds a
 * fresh PersonalInfo from the fields and stops at the first fault validate finds; otherwise it
 * stores the entry, records statistics, posts PassengerCreatedEvent and closes. The views must be
 * bound before a document is loaded or the activity registers on the bus, since both write to
 * them.
 */
package ru.cyvatix.screen.documents

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.otto.Subscribe
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent
import ru.cyvatix.otto_events.PassengerCreatedEvent
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor

/**
 * The form of one passenger's document, blank or filled from a saved one. Save checks the entry
 * with PersonalInfoValidator and keeps it in the PersonalInfo table. "Scan passport" asks for a
 * photo of the passport's page (any app that gives an image), sends it to the OCR through
 * MrzRecognizer and fills the form from the recognized MRZ.
 */
class DocumentCreationActivity : AppCompatActivity() {

    /**
     * These are read when the activity object is made, before onCreate, so AppComponent.get() must
     * already work at that point.
     */
    private val interactor: DocumentsInteractor = AppComponent.get().documentsInteractor()
    private val statistics: DocumentsStatisticsInteractor = AppComponent.get().documentsStatisticsInteractor()
    private val validator: PersonalInfoValidator = AppComponent.get().personalInfoValidator()
    private val mrzRecognizer: MrzRecognizer = AppComponent.get().mrzRecognizer()

    /**
     * Stays NEW_DOCUMENT for a blank form; any other value makes save give the entry that id and
     * makes the title read as editing.
     */
    private var documentId = NEW_DOCUMENT
    /**
     * Taken from a loaded document or a scan and written into every saved entry; null when neither
     * gave one.
     */
    private var countryCode: String? = null

    private lateinit var name: EditText
    private lateinit var surname: EditText
    private lateinit var birthday: EditText
    private lateinit var sex: RadioGroup
    private lateinit var citizenship: EditText
    private lateinit var documentType: RadioGroup
    private lateinit var documentNumber: EditText
    private lateinit var expirationDate: EditText
    private lateinit var error: TextView
    private lateinit var scanProgress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_creation)
        name = findViewById(R.id.docName)
        surname = findViewById(R.id.docSurname)
        birthday = findViewById(R.id.docBirthday)
        sex = findViewById(R.id.docSex)
        citizenship = findViewById(R.id.docCitizenship)
        documentType = findViewById(R.id.docType)
        documentNumber = findViewById(R.id.docNumber)
        expirationDate = findViewById(R.id.docExpiration)
        error = findViewById(R.id.docError)
        scanProgress = findViewById(R.id.docScanProgress)
        findViewById<View>(R.id.docSave).setOnClickListener { save() }
        findViewById<View>(R.id.docScan).setOnClickListener { pickPassportImage() }

        // A missing extra means a blank form.
        documentId = intent.getIntExtra(EXTRA_DOCUMENT_ID, NEW_DOCUMENT)
        countryCode = savedInstanceState?.getString(STATE_COUNTRY_CODE)
        title = getString(if (documentId == NEW_DOCUMENT) R.string.documents_new else R.string.documents_edit)
        // Only on first creation: afterwards the fields restore their own text, which the stored
        // document would overwrite. An id with no saved document leaves the form blank but still
        // in edit mode.
        if (savedInstanceState == null && documentId != NEW_DOCUMENT) {
            interactor.getDocument(documentId)?.let { show(it) }
        }
        // Registered after the views are bound, since the handlers write to them. It stays
        // registered until onDestroy, so a result that arrives while the activity is in the
        // background still fills the form.
        BusProvider.getInstance().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The only state the views don't keep themselves.
        outState.putString(STATE_COUNTRY_CODE, countryCode)
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    private fun pickPassportImage() {
        // Any app that can hand over an openable image may answer this.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_PASSPORT_IMAGE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val imageUri = data?.data
        // A cancelled pick, a result without a URI or another request code does nothing more.
        if (requestCode == REQUEST_PASSPORT_IMAGE && resultCode == Activity.RESULT_OK && imageUri != null) {
            error.visibility = View.GONE
            // The progress stays up until one of the two bus handlers below hides it.
            scanProgress.visibility = View.VISIBLE
            mrzRecognizer.recognize(imageUri)
        }
    }

    @Subscribe
    fun onMrzRecognitionSuccess(event: MrzRecognitionSuccessEvent) {
        scanProgress.visibility = View.GONE
        statistics.setPassengerRecognizedFromPhoto()
        val builder = event.personalInfoBuilder
        name.setText(builder.name)
        surname.setText(builder.surname)
        birthday.setText(builder.birthday)
        showSex(builder.sex)
        citizenship.setText(builder.citizenship)
        countryCode = builder.countryCode
        showDocumentType(builder.documentType)
        documentNumber.setText(builder.documentNumber)
        expirationDate.setText(builder.expirationDate)
    }

    @Subscribe
    fun onMrzRecognitionError(event: MrzRecognitionErrorEvent) {
        // The form keeps what it had; only the message is shown.
        scanProgress.visibility = View.GONE
        showError(R.string.documents_scan_error)
    }

    private fun show(info: PersonalInfo) {
        name.setText(info.name)
        surname.setText(info.surname)
        birthday.setText(info.birthday)
        showSex(info.sex)
        citizenship.setText(info.citizenship)
        countryCode = info.countryCode
        showDocumentType(info.documentType)
        documentNumber.setText(info.documentNumber)
        expirationDate.setText(info.expirationDate)
    }

    /**
     * Null or any other value, such as UNDEFINED, leaves no button checked.
     */
    private fun showSex(value: PersonalInfo.Sex?) {
        when (value) {
            PersonalInfo.Sex.MALE -> sex.check(R.id.docSexMale)
            PersonalInfo.Sex.FEMALE -> sex.check(R.id.docSexFemale)
            else -> sex.clearCheck()
        }
    }

    /**
     * Anything but TRAVEL_PASSPORT, null included, shows as a passport.
     */
    private fun showDocumentType(value: PersonalInfo.DocumentType?) {
        documentType.check(if (value == PersonalInfo.DocumentType.TRAVEL_PASSPORT) R.id.docTypeTravelPassport else R.id.docTypePassport)
    }

    /**
     * Builds a new PersonalInfo from the fields as they are and trims each text. No checked sex
     * button gives UNDEFINED. A blank expiry becomes null, which validate checks only for a travel
     * passport: a passport with no expiry passes, while a travel passport with none goes to
     * isDateValid with null.
     */
    private fun save() {
        val type = if (documentType.checkedRadioButtonId == R.id.docTypeTravelPassport) {
            PersonalInfo.DocumentType.TRAVEL_PASSPORT
        } else {
            PersonalInfo.DocumentType.PASSPORT
        }
        val info = PersonalInfo().apply {
            name = this@DocumentCreationActivity.name.text.toString().trim()
            surname = this@DocumentCreationActivity.surname.text.toString().trim()
            birthday = this@DocumentCreationActivity.birthday.text.toString().trim()
            sex = when (this@DocumentCreationActivity.sex.checkedRadioButtonId) {
                R.id.docSexMale -> PersonalInfo.Sex.MALE
                R.id.docSexFemale -> PersonalInfo.Sex.FEMALE
                else -> PersonalInfo.Sex.UNDEFINED
            }
            citizenship = this@DocumentCreationActivity.citizenship.text.toString().trim()
            countryCode = this@DocumentCreationActivity.countryCode
            documentType = type
            documentNumber = this@DocumentCreationActivity.documentNumber.text.toString().trim()
            expirationDate = this@DocumentCreationActivity.expirationDate.text.toString().trim().ifEmpty { null }
        }
        val errorText = validate(info)
        if (errorText != null) {
            showError(errorText)
            return
        }
        error.visibility = View.GONE
        val isNew = documentId == NEW_DOCUMENT
        // A new entry keeps the id PersonalInfo() gave it; an edit carries the id of the document
        // being edited.
        if (!isNew) {
            info.id = documentId
        }
        interactor.saveDocument(info)
        // Statistics come after the save and are split into new and edited.
        if (isNew) statistics.sendPassengerCreatedEvent(info) else statistics.sendPassengerEditedEvent(info)
        // Posted for edits as well as for new entries.
        BusProvider.getInstance().post(PassengerCreatedEvent())
        finish()
    }

    /**
     * The text of the first fault of the entry, or null when it is good. A travel passport needs
     * an expiry date; another document's is checked only when given.
     */
    private fun validate(info: PersonalInfo): Int? = when {
        // Checks run in this order and the first match wins: an empty name with a bad birthday
        // gives only the name error. Names are judged against the chosen document type.
        info.name.isEmpty() || !validator.isNameValid(info.name, info.documentType) -> R.string.documents_error_name
        info.surname.isEmpty() || !validator.isNameValid(info.surname, info.documentType) -> R.string.documents_error_surname
        !validator.isDateValid(info.birthday, true) -> R.string.documents_error_birthday
        info.documentNumber.isEmpty() || !validator.isDocumentValid(info.documentNumber) -> R.string.documents_error_number
        (info.documentType == PersonalInfo.DocumentType.TRAVEL_PASSPORT || info.expirationDate != null) &&
            !validator.isDateValid(info.expirationDate, false) -> R.string.documents_error_expiration
        else -> null
    }

    /**
     * Takes a string resource id, as validate returns.
     */
    private fun showError(text: Int) {
        error.setText(text)
        error.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The id for a document not saved yet.
         */
        const val NEW_DOCUMENT = 0

        /**
         * Read by onCreate; create puts it.
         */
        const val EXTRA_DOCUMENT_ID = "document_id"

        /**
         * Matched in onActivityResult to tell the passport pick apart from other results.
         */
        const val REQUEST_PASSPORT_IMAGE = 1

        private const val STATE_COUNTRY_CODE = "country_code"

        /**
         * Opens the form for the saved document with the id, or a blank one.
         */
        @JvmStatic
        @JvmOverloads
        fun create(activity: Activity, documentId: Int = NEW_DOCUMENT) {
            // JvmOverloads also gives Java callers create(activity) for a blank form.
            activity.startActivity(
                Intent(activity, DocumentCreationActivity::class.java).putExtra(EXTRA_DOCUMENT_ID, documentId)
            )
        }
    }
}
