package ru.cyvatix.db.model.subscriptions_v3

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import ru.cyvatix.db.model.CommonDatabaseModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBModel

/**
 * The subscribed tickets' table, built by CyvatixDbManager on the main database helper.
 */
class SubscriptionsTicketDatabaseModel(dbHelper: OrmLiteSqliteOpenHelper) :
    CommonDatabaseModel<TicketSubscriptionDBModel, String>(dbHelper, TicketSubscriptionDBModel::class.java)
