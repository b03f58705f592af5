/*
 * Maps one booking to the booking table and keeps its nested data as JSON. The full constructor
 * copies the fields and serializes segments and ticket with Gson into string columns, while
 * ORMLite fills rows it loads through the no-arg constructor. Segments and ticket are parsed from
 * those strings on first access and then cached.
 */
package ru.cyvatix.db.bookings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date
import ru.cyvatix.api.bookings.entity.BookingApiModel

@DatabaseTable(tableName = "booking")
class BookingDbModel {
    
    /**
     * ORMLite creates loaded rows through this no-argument constructor and then sets the annotated
     * fields.
     */
    constructor() {}
    
    constructor(
            serverId: String,
            bookingDate: Date,
            tripClass: String,
            adults: Int,
            children: Int,
            infants: Int,
            segments: List<BookingApiModel.Segment>,
            ticket: BookingApiModel.Ticket
    ){
        this.serverId = serverId
        this.bookingDate = bookingDate
        this.tripClass = tripClass
        this.adults = adults
        this.children = children
        this.infants = infants
        this.segments = segments
        this.segmentsString = gson.toJson(segments)
        this.ticket = ticket
        this.ticketString = gson.toJson(ticket)
    }
    
    /**
     * Property initializers run before either constructor body, so gson is ready when the full
     * constructor serializes.
     */
    private val gson = Gson()
    
    @DatabaseField(generatedId = true)
    var id: Int = 0
    
    @DatabaseField(columnName = COLUMN_SERVER_ID)
    lateinit var serverId: String
        private set
    
    @DatabaseField(columnName = COLUMN_BOOKED_AT)
    lateinit var bookingDate: Date
        private set
    
    @DatabaseField(columnName = "trip_class")
    lateinit var tripClass: String
        private set
    
    @DatabaseField(columnName = "adults")
    var adults: Int = 0
        private set
    
    @DatabaseField(columnName = "children")
    var children: Int = 0
        private set
    
    @DatabaseField(columnName = "infants")
    var infants: Int = 0
        private set
    
    @DatabaseField(columnName = "segments")
    private lateinit var segmentsString: String
    
    // Deserialized lazily from the stored JSON when loaded from the database
    var segments = emptyList<BookingApiModel.Segment>()
        get() {
            // An empty list marks the segments as not yet parsed, so a booking stored with no
            // segments parses the string again on every read.
            if (field.isEmpty()) {
                val type = object: TypeToken<List<BookingApiModel.Segment>>() {}.getType()
                field = gson.fromJson(segmentsString, type)
            }
            return field
        }
        private set
    
    @DatabaseField(columnName = "ticket")
    private lateinit var ticketString: String
    
    private var ticket: BookingApiModel.Ticket? = null
    
    fun getTicket(): BookingApiModel.Ticket {
        // Null marks the ticket as not yet parsed; the first call parses ticketString and later
        // calls reuse the result.
        if(ticket == null)
            ticket = gson.fromJson(ticketString, BookingApiModel.Ticket::class.java)
        return ticket as BookingApiModel.Ticket
    }
    
    fun isSearchComplex(): Boolean {
        when (segments.size) {
            0, 1 -> return false
            // Two segments count as simple only for an exact return trip: A→B then B→A gives
            // false, A→B then B→C gives true.
            2 -> return !(segments[0].origin ==  segments[1].destination && segments[0].destination == segments[1].origin)
            else -> return true
        }
    }
    
    companion object {
        const val COLUMN_SERVER_ID = "server_id"
        const val COLUMN_BOOKED_AT = "booked_at"
    }
}
