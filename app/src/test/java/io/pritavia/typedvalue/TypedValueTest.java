package io.pritavia.typedvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import io.pritavia.typedvalue.common.IntValue;
import io.pritavia.typedvalue.date.LocalDateValue;
import io.pritavia.typedvalue.delegate.PreferenceDelegate;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

/**
 * Typed values kept in SharedPreferences: defaults until set, removal, change notifications, and
 * dates stored as their UTC midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedValueTest {

    private PreferenceDelegate delegate;

    @Before
    public void setUp() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("typed_values", Context.MODE_PRIVATE);
        delegate = new PreferenceDelegate(preferences);
    }

    @Test
    public void valueReadsItsDefaultUntilSetAndAgainAfterRemoval() {
        IntValue launches = new IntValue(delegate, "launches", 3);
        assertFalse(launches.isSet());
        assertEquals(3, (int) launches.get());

        launches.increment();
        assertTrue(launches.isSet());
        assertEquals(4, (int) new IntValue(delegate, "launches").get());

        launches.remove();
        assertFalse(launches.isSet());
        assertEquals(3, (int) launches.get());
    }

    @Test
    public void observerGetsTheCurrentValueThenOnlyWritesOfItsKey() {
        IntValue launches = new IntValue(delegate, "launches");
        IntValue other = new IntValue(delegate, "other");
        TestObserver<Integer> observer = launches.asObservable().test();

        other.set(7);
        launches.set(1);
        launches.remove();

        observer.assertValues(0, 1, 0);
    }

    @Test
    public void dateIsStoredAsItsUtcMidnightAndAMissingDateReadsAsTheEpoch() {
        LocalDateValue date = new LocalDateValue(delegate, "date");
        assertEquals(LocalDate.of(1970, 1, 1), date.get());

        date.set(LocalDate.of(1970, 1, 2));
        assertEquals(86_400_000L, delegate.getLong("date", 0));
        assertEquals(LocalDate.of(1970, 1, 2), date.get());
    }
}
