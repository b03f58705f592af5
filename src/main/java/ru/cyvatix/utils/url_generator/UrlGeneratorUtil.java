/*
 * Returns the third then the second hyphen-separated field, so "2024-05-10" gives "1005".
 */
package ru.cyvatix.utils.url_generator;

public class UrlGeneratorUtil {

    public static String getFlightDateForSearchUid(String date){
        String[] date_splited = date.split("-");
        return date_splited[2] + date_splited[1];
    }
}
