/*
 * Stores one search-history entry as an ORMLite row with passenger counts, trip class, price,
 * timestamp and the route segments, which are kept in a single JSON string column. Segments are
 * parsed lazily from that string on first read. Stored segments that lack an origin or destination
 * type get one looked up from their code. The secondary constructor fills the columns from live
 * objects, serializes any non-empty segment list and derives isComplex when none is given.
 * Equality and hashing look only at trip class, the segment JSON and the three passenger counts.
 */
package ru.cyvatix.db.objects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import ru.cyvatix.api.history.converters.SegmentTypeConverter
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

@DatabaseTable
class HistoryDbModel() {

    companion object {
        /**
         * Default cache life of 15 minutes: 60 * 1000 * 15 = 900000 ms.
         */
        const val LIMIT_TIME_IN_MLS = 60 * 1000 * 15
        const val SERVER_ID = "server_id"
    }

    @DatabaseField(generatedId = true)
    var id: Long = 0
    @DatabaseField
    var cacheLifeTimeInMls: Int = LIMIT_TIME_IN_MLS
    @DatabaseField
    lateinit var tripClass: String
    @DatabaseField
    var adults: Int = 0
    @DatabaseField
    var children: Int = 0
    @DatabaseField
    var infants: Int = 0
    /**
     * Built once from the three count columns and cached in passengersOrNull, so changing adults,
     * children or infants after the first read is not reflected here.
     */
    val passengers: Passengers
        get() {
            if (passengersOrNull == null) {
                passengersOrNull = Passengers(adults, children, infants)
            }
            return passengersOrNull!!
        }
    @DatabaseField(columnName = SERVER_ID)
    var serverId: Long = 0
    @DatabaseField
    var price: Long = 0
    @DatabaseField
    var timestamp: Long = 0
    @DatabaseField
    var segmentsDBString: String? = null
    /**
     * Not a column. An empty list counts as not yet loaded, so a row whose JSON yields no segments
     * is parsed again on every read.
     */
    var segments: List<HistorySegmentDbModel> = listOf()
        get() {
            if (field.isEmpty()) {
                field = parseSegments()
            }
            return field
        }
        private set
    @DatabaseField
    var isComplex: Boolean = false

    /**
     * Neither field is annotated, so neither is persisted.
     */
    private val gson = Gson()
    private var passengersOrNull: Passengers? = null

    constructor(
            segments: List<HistorySegmentDbModel>,
            isComplex: Boolean? = null,
            passengers: Passengers,
            tripClass: String,
            serverId: Long = 0L,
            price: Long,
            timestamp: Long
    ) : this() {
        this.tripClass = tripClass
        this.adults = passengers.adults
        this.children = passengers.children
        this.infants = passengers.infants
        this.passengersOrNull = passengers
        this.serverId = serverId
        this.price = price
        this.timestamp = timestamp
        this.segments = segments
        // An empty list leaves segmentsDBString null, and parseSegments then returns an empty list
        // because Gson yields null for null input.
        if (segments.isNotEmpty()) {
            this.segmentsDBString = gson.toJson(segments)
        }
        // isComplex is computed only when the caller passes null.
        this.isComplex = isComplex ?: calculateIsComplex()
    }

    // A trip is complex unless it is one-way or a plain round trip
    fun calculateIsComplex(): Boolean {
        if (segments.isEmpty()) {
            segments = parseSegments()
        }
        // Three or more legs count as complex, and a single leg as one-way. With two legs, A→B
        // then B→A matches both checks and gives false, while A→B then C→A gives true.
        if (segments.size > 2) {
            return true
        }
        if (segments.size == 1) {
            return false
        }

        val segment1 = segments[0]
        val segment2 = segments[1]

        return !(segment1.origin == segment2.destination) or !(segment1.destination == segment2.origin)
    }

    fun parseSegments(): List<HistorySegmentDbModel> {
        // Reads into the nullable model so that JSON without origin_type or destination_type still
        // parses. Missing types are then filled in from the segment's own code.
        val listType = object : TypeToken<List<NullableHistorySegmentDbModel>>() {}.type
        val nullableSegments: MutableList<NullableHistorySegmentDbModel> =
                gson.fromJson<MutableList<NullableHistorySegmentDbModel>?>(segmentsDBString, listType) ?: return listOf()
        return nullableSegments.map { segment ->
            HistorySegmentDbModel(
                    segment.origin,
                    segment.destination,
                    segment.date,
                    segment.originType ?: SegmentTypeConverter.tryToGetSegmentType(segment.origin),
                    segment.destinationType ?: SegmentTypeConverter.tryToGetSegmentType(segment.destination)
            )
        }
    }

    /**
     * True when the first segment's yyyy-MM-dd date is not before the shift line from DateUtils.
     * An unparsable date is logged and treated as not actual.
     */
    fun isDepartDateActual(): Boolean {
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val day = Calendar.getInstance()
        try {
            day.time = sdf.parse(segments[0].date)
        } catch (e: ParseException) {
            Timber.e(e)
            return false
        }

        return (!DateUtils.isDateBeforeDateShiftLine(day))
    }

    /**
     * Ignores id, serverId, price, timestamp and isComplex, so two entries with the same route,
     * class and passengers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryDbModel

        if (tripClass != other.tripClass) return false
        if (segmentsDBString != other.segmentsDBString) return false
        if (adults != other.adults) return false
        if (children != other.children) return false
        if (infants != other.infants) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, keeping hashCode consistent with it.
        var result = tripClass.hashCode()
        result = 31 * result + (segmentsDBString?.hashCode() ?: 0)
        result = 31 * result + adults
        result = 31 * result + children
        result = 31 * result + infants
        return result
    }

}
