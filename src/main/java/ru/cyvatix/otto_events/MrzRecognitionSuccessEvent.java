/*
 * Event handing over a PersonalInfo.Builder; receivers share the same builder instance the sender
 * passed.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.PersonalInfo;

public class MrzRecognitionSuccessEvent {
    public final PersonalInfo.Builder personalInfoBuilder;

    public MrzRecognitionSuccessEvent(PersonalInfo.Builder personalInfoBuilder) {
        this.personalInfoBuilder = personalInfoBuilder;
    }
}
