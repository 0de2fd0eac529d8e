/*
 * Tests Realm's internal pieces under Robolectric. It covers AndroidLogger's level filter and
 * chunking, RealmLog's fan-out to added loggers, and the two mediator wrappers. Note and Photo are
 * empty model classes. Mediator is a stub whose table names show which mediator answered a call.
 */
package io.realm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import com.model.AppInfo;

import io.realm.RealmObject;
import io.realm.internal.android.AndroidLogger;
import io.realm.internal.log.Logger;
import io.realm.internal.log.RealmLog;
import io.realm.internal.modules.CompositeMediator;
import io.realm.internal.modules.FilterableMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RealmInternalsTest {

    /**
     * Listed by a stub mediator in the tests, unlike Photo, which no mediator lists and so serves
     * to trigger refusals.
     */
    static class Note extends RealmObject {
    }

    static class Photo extends RealmObject {
    }

    /** A mediator for some model classes, naming each class's table after the mediator. */
    static class Mediator extends RealmProxyMediator {
        final String name;
        final List<Class> classes;

        Mediator(String name, Class... classes) {
            this.name = name;
            this.classes = Arrays.asList(classes);
        }

        public Table createTable(Class clazz, ImplicitTransaction transaction) {
            return null;
        }

        public String getTableName(Class clazz) {
            // Names a table as mediator name, colon, class simple name, for example
            // "apps:AppInfo", so one assertion shows both the route taken and the class.
            return name + ":" + clazz.getSimpleName();
        }

        public List getModelClasses() {
            return classes;
        }

        public RealmObject newInstance(Class clazz) {
            return null;
        }

        public Map getColumnIndices(Class clazz) {
            return null;
        }

        public void validateTable(Class clazz, ImplicitTransaction transaction) {
        }
    }

    /**
     * Collects the lines ShadowLog captured under the REALM tag, each as priority then message,
     * such as Log.WARN's value followed by " short".
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("REALM")) {
            messages.add(item.type + " " + item.msg);
        }
        return messages;
    }

    @Test
    public void androidLoggerLogsFromItsLevelInChunksSplitAtLineEnds() {
        AndroidLogger logger = new AndroidLogger();
        logger.w("short");
        logger.setMinimumLogLevel(Log.ERROR);
        logger.w("dropped");
        logger.setMinimumLogLevel(Log.WARN);
        String x4500 = String.join("", Collections.nCopies(4500, "x"));
        logger.w("first\n" + x4500 + "\nlast");
        // "dropped" is filtered out while the minimum is ERROR. "first" is cut at its line end.
        // The 4500 x's, which have no line end, come as 4000 and then 500. "last" comes alone.
        assertEquals(Arrays.asList(Log.WARN + " short", Log.WARN + " first", Log.WARN + " " + x4500.substring(500),
                Log.WARN + " " + x4500.substring(4000), Log.WARN + " last"), logged());
    }

    @Test
    public void realmLogHandsEachMessageToEveryLoggerAndRefusesNull() {
        List<String> one = new ArrayList<>();
        List<String> two = new ArrayList<>();
        // Each logger is a list's add method, so each list records every message handed to it.
        RealmLog.add(one::add);
        RealmLog.add(two::add);
        RealmLog.w("hello");
        assertEquals(Arrays.asList("hello"), one);
        assertEquals(Arrays.asList("hello"), two);
        // A null logger is refused outright instead of being added.
        assertThrows(IllegalArgumentException.class, () -> RealmLog.add((Logger) null));
    }

    @Test
    public void compositeMediatorRoutesEachClassToItsMediatorAndRefusesOthers() {
        CompositeMediator composite = new CompositeMediator();
        composite.addMediator(new Mediator("apps", AppInfo.class));
        composite.addMediator(new Mediator("notes", Note.class));
        // Each class reaches the mediator that registered it, as the prefix of the table name
        // shows.
        assertEquals("apps:AppInfo", composite.getTableName(AppInfo.class));
        assertEquals("notes:Note", composite.getTableName(Note.class));
        assertEquals(2, composite.getModelClasses().size());
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> composite.getTableName(Photo.class));
        // The refusal names the class by its simple name.
        assertEquals("Photo is not part of the schema for this Realm", refused.getMessage());
    }

    @Test
    public void filterableMediatorPassesOnlyAllowedClassesTheWrappedMediatorKnows() {
        FilterableMediator filtered = new FilterableMediator(new Mediator("all", AppInfo.class, Note.class),
                Arrays.asList(Note.class, Photo.class));
        // AppInfo is dropped because it was not requested, and Photo because the wrapped mediator
        // does not list it.
        assertEquals(Arrays.asList(Note.class), filtered.getModelClasses());
        assertEquals("all:Note", filtered.getTableName(Note.class));
        assertThrows(IllegalArgumentException.class, () -> filtered.getTableName(AppInfo.class));
        // Photo is refused even though it was requested.
        assertThrows(IllegalArgumentException.class, () -> filtered.newInstance(Photo.class));
    }
}
