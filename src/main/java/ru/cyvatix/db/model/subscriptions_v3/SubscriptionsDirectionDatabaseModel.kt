package ru.cyvatix.db.model.subscriptions_v3

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import ru.cyvatix.db.model.CommonDatabaseModel
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel

/**
 * The subscribed directions' table, built by CyvatixDbManager on the main database helper.
 */
class SubscriptionsDirectionDatabaseModel(dbHelper: OrmLiteSqliteOpenHelper) :
    CommonDatabaseModel<DirectionSubscriptionDBModel, String>(dbHelper, DirectionSubscriptionDBModel::class.java)
