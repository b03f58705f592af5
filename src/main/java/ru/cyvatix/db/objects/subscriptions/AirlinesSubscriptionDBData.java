/*
 * Stores one airline's details as an ORMLite row in the airlines_subscription_db_data table, keyed
 * by a generated integer id and kept unique by IATA code. The two-argument constructor copies the
 * fields of an AirlineData and attaches the code passed in, and toAirlineData copies those fields
 * back. Neither the IATA code nor the id is carried into the AirlineData that toAirlineData
 * returns.
 */
package ru.cyvatix.db.objects.subscriptions;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.cyvatix.core.search.object.AirlineData;

@DatabaseTable(tableName = "airlines_subscription_db_data")
public class AirlinesSubscriptionDBData {

    /**
     * The airlineIata field annotation uses this as its column name, so any query filtering by
     * IATA code must use this constant rather than the field name.
     */
    public static final String COLUMN_NAME_AIRLINE_IATA = "airlineIata";

    @DatabaseField(generatedId = true)
    public int airlineId;
    @DatabaseField
    public String name;
    @DatabaseField
    public String allianceName;
    @DatabaseField
    public Double averageRate;
    @DatabaseField
    public boolean lowcost;
    /**
     * With unique = true, inserting a second row with the same code fails at the database level
     * instead of adding a duplicate.
     */
    @DatabaseField(columnName = COLUMN_NAME_AIRLINE_IATA, unique = true)
    public String airlineIata;

    /**
     * ORMLite needs a no-argument constructor to build objects when it reads rows.
     */
    public AirlinesSubscriptionDBData() {
    }

    public AirlinesSubscriptionDBData(AirlineData airlineData, String airlineIata) {
        this.name = airlineData.getName();
        this.allianceName = airlineData.getAllianceName();
        this.averageRate = airlineData.getAverageRate();
        this.lowcost = airlineData.isLowcost();
        this.airlineIata = airlineIata;
    }

    public AirlineData toAirlineData() {
        AirlineData airlineData = new AirlineData();
        airlineData.setName(name);
        airlineData.setAllianceName(allianceName);
        airlineData.setAverageRate(averageRate);
        airlineData.setLowcost(lowcost);
        return airlineData;
    }

    public int getDbId() {
        return airlineId;
    }

    public void setDbId(int id) {
        this.airlineId = id;
    }

    public String getName() {
        return name;
    }

    public String getAirlineIata() {
        return airlineIata;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public Double getAverageRate() {
        return averageRate;
    }

    public boolean isLowcost() {
        return lowcost;
    }
}
