package ru.cyvatix.db.model.subscriptions_v3

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

/**
 * Built by CyvatixDbManager on the main database helper; its table comes with the subscriptions
 * area.
 */
class SubscriptionsTicketDatabaseModel(dbHelper: OrmLiteSqliteOpenHelper)
