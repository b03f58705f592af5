/*
 * Holds one set of database model objects, all built over a single injected ORMLite open helper.
 * The constructor stores the helper and at once calls init, which creates each model in turn. A
 * DatabaseException from any model constructor is only logged, so models assigned before the
 * failure are set and later ones stay null. Models are reachable both through public fields and
 * through getters. release hands the helper back to OpenHelperManager.
 */
package ru.cyvatix.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.faq.FaqDatabaseDao;
import ru.cyvatix.db.model.AirlinesDatabaseModel;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.model.FiltersDatabaseModel;
import ru.cyvatix.db.model.GatesUsageHistoryDatabaseModel;
import ru.cyvatix.db.model.PartnersDatabaseModel;
import ru.cyvatix.db.model.PersonalInfoDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsAirlinesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsDirectionDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsGatesDatabaseModel;
import ru.cyvatix.db.model.subscriptions_v3.SubscriptionsTicketDatabaseModel;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.qualifier.CyvatixDbHelper;

import timber.log.Timber;

/**
 * One instance per injector scope, so every consumer shares the same helper and models.
 */
@Singleton
public class CyvatixDbManager {

    /**
     * Every model below is built over this helper; it is final, so neither init nor release
     * replaces it.
     */
    public final OrmLiteSqliteOpenHelper helper;
    /**
     * Raw-typed field holding a CommonDatabaseModel of HistoryDbModel, so uses of it are
     * unchecked.
     */
    public CommonDatabaseModel historyModel;
    public AirlinesDatabaseModel airlinesDataModel;
    public FiltersDatabaseModel filtersDatabaseModel;
    public GatesUsageHistoryDatabaseModel gatesUsageModel;
    public PartnersDatabaseModel partnersDatabaseModel;
    public SubscriptionsTicketDatabaseModel subscriptionsTicketDataModel;
    public SubscriptionsDirectionDatabaseModel subscriptionsDirectionsDataModel;
    public SubscriptionsAirlinesDatabaseModel subscriptionsAirlinesDatabaseModel;
    public SubscriptionsGatesDatabaseModel subscriptionsGatesDatabaseModel;
    public PersonalInfoDatabaseModel personalInfoDatabaseModel;
    public FaqDatabaseDao faqDatabase;

    /**
     * Calls init immediately, so the models are in place once injection returns, or are partly
     * null after a failure.
     */
    @Inject
    public CyvatixDbManager(@CyvatixDbHelper OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        init();
    }

    /**
     * Builds the models in sequence. A DatabaseException stops the sequence, so only the models
     * created before it are assigned. Calling init again replaces every model with new instances
     * over the same helper.
     */
    public void init() {
        try {
            historyModel = new CommonDatabaseModel<>(helper, HistoryDbModel.class);
            airlinesDataModel = new AirlinesDatabaseModel(helper);
            filtersDatabaseModel = new FiltersDatabaseModel(helper);
            gatesUsageModel = new GatesUsageHistoryDatabaseModel(helper);
            partnersDatabaseModel = new PartnersDatabaseModel(helper);
            personalInfoDatabaseModel = new PersonalInfoDatabaseModel(helper);
            subscriptionsAirlinesDatabaseModel = new SubscriptionsAirlinesDatabaseModel(helper);
            subscriptionsDirectionsDataModel = new SubscriptionsDirectionDatabaseModel(helper);
            subscriptionsGatesDatabaseModel = new SubscriptionsGatesDatabaseModel(helper);
            subscriptionsTicketDataModel = new SubscriptionsTicketDatabaseModel(helper);
            faqDatabase = new FaqDatabaseDao(helper);
        } catch (DatabaseException e) {
            Timber.e(e);
        }
    }

    /**
     * Calls OpenHelperManager.releaseHelper when a helper was injected. The model fields and the
     * helper reference are left as they are.
     */
    public void release() {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
        }
    }

    public CommonDatabaseModel getHistoryModel() {
        return historyModel;
    }

    public GatesUsageHistoryDatabaseModel getGatesUsageModel() {
        return gatesUsageModel;
    }

    public AirlinesDatabaseModel getAirlinesDataModel() {
        return airlinesDataModel;
    }

    public PartnersDatabaseModel getPartnersDatabaseModel() {
        return partnersDatabaseModel;
    }

    public FiltersDatabaseModel getFiltersDatabaseModel() {
        return filtersDatabaseModel;
    }

    public SubscriptionsTicketDatabaseModel getSubscriptionsTicketDataModel() {
        return subscriptionsTicketDataModel;
    }

    public SubscriptionsDirectionDatabaseModel getSubscriptionsDirectionsDataModel() {
        return subscriptionsDirectionsDataModel;
    }

    public SubscriptionsAirlinesDatabaseModel getSubscriptionsAirlinesDatabaseModel() {
        return subscriptionsAirlinesDatabaseModel;
    }

    /**
     * Only this model and the gates model have setters; the others can be replaced only through
     * their public fields.
     */
    public void setSubscriptionsAirlinesDatabaseModel(SubscriptionsAirlinesDatabaseModel subscriptionsAirlinesDatabaseModel) {
        this.subscriptionsAirlinesDatabaseModel = subscriptionsAirlinesDatabaseModel;
    }

    public SubscriptionsGatesDatabaseModel getSubscriptionsGatesDatabaseModel() {
        return subscriptionsGatesDatabaseModel;
    }

    public void setSubscriptionsGatesDatabaseModel(SubscriptionsGatesDatabaseModel subscriptionsGatesDatabaseModel) {
        this.subscriptionsGatesDatabaseModel = subscriptionsGatesDatabaseModel;
    }

    public PersonalInfoDatabaseModel getPersonalInfoDatabaseModel() {
        return personalInfoDatabaseModel;
    }

    public FaqDatabaseDao getFaqDatabase() {
        return faqDatabase;
    }
}
