package io.realm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import com.model.AppInfo;

import io.realm.k;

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

    static class Note extends k {
    }

    static class Photo extends k {
    }

    /** A mediator for some model classes, naming each class's table after the mediator. */
    static class Mediator extends i {
        final String name;
        final List<Class> classes;

        Mediator(String name, Class... classes) {
            this.name = name;
            this.classes = Arrays.asList(classes);
        }

        public Table a(Class clazz, d sharedGroup) {
            return null;
        }

        public String a(Class clazz) {
            return name + ":" + clazz.getSimpleName();
        }

        public List a() {
            return classes;
        }

        public k b(Class clazz) {
            return null;
        }

        public Map c(Class clazz) {
            return null;
        }

        public void b(Class clazz, d sharedGroup) {
        }
    }

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("REALM")) {
            messages.add(item.type + " " + item.msg);
        }
        return messages;
    }

    @Test
    public void androidLoggerLogsFromItsLevelInChunksSplitAtLineEnds() {
        io.realm.internal.a.a_2 logger = new io.realm.internal.a.a_2();
        logger.a("short");
        logger.a(Log.ERROR);
        logger.a("dropped");
        logger.a(Log.WARN);
        String x4500 = String.join("", Collections.nCopies(4500, "x"));
        logger.a("first\n" + x4500 + "\nlast");
        assertEquals(Arrays.asList(Log.WARN + " short", Log.WARN + " first", Log.WARN + " " + x4500.substring(500),
                Log.WARN + " " + x4500.substring(4000), Log.WARN + " last"), logged());
    }

    @Test
    public void realmLogHandsEachMessageToEveryLoggerAndRefusesNull() {
        List<String> one = new ArrayList<>();
        List<String> two = new ArrayList<>();
        io.realm.internal.b.b.a(one::add);
        io.realm.internal.b.b.a(two::add);
        io.realm.internal.b.b.a("hello");
        assertEquals(Arrays.asList("hello"), one);
        assertEquals(Arrays.asList("hello"), two);
        assertThrows(IllegalArgumentException.class, () -> io.realm.internal.b.b.a((io.realm.internal.b.a_2) null));
    }

    @Test
    public void compositeMediatorRoutesEachClassToItsMediatorAndRefusesOthers() {
        io.realm.internal.c.a_2 composite = new io.realm.internal.c.a_2();
        composite.a(new Mediator("apps", AppInfo.class));
        composite.a(new Mediator("notes", Note.class));
        assertEquals("apps:AppInfo", composite.a(AppInfo.class));
        assertEquals("notes:Note", composite.a(Note.class));
        assertEquals(2, composite.a().size());
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> composite.a(Photo.class));
        assertEquals("Photo is not part of the schema for this Realm", refused.getMessage());
    }

    @Test
    public void filterableMediatorPassesOnlyAllowedClassesTheWrappedMediatorKnows() {
        io.realm.internal.c.b filtered = new io.realm.internal.c.b(new Mediator("all", AppInfo.class, Note.class),
                Arrays.asList(Note.class, Photo.class));
        assertEquals(Arrays.asList(Note.class), filtered.a());
        assertEquals("all:Note", filtered.a(Note.class));
        assertThrows(IllegalArgumentException.class, () -> filtered.a(AppInfo.class));
        assertThrows(IllegalArgumentException.class, () -> filtered.b(Photo.class));
    }
}
