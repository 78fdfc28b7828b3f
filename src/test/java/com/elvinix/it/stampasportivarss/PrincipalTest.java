/*
 * Starts the app the way the launcher does and checks that Principal's main layout is visible. It
 * then clicks each button in turn and checks two things: which activity was started, and what
 * value Principal.selectedSection now holds. Last, it destroys the activity and checks that the
 * cache folder was removed. The buttons share the one activity and the static selectedSection, so
 * each row's check reads the state left by that row's click.
 */
package com.elvinix.it.stampasportivarss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    /** The README's start command: the launcher intent of the manifest opens Principal. */
    @Test
    public void launcherOpensPrincipalWhoseButtonsOpenTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER entry; passing it to buildActivity hands Principal
        // the same intent a real launch would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Principal> controller = Robolectric.buildActivity(Principal.class, launch).setup();
        Principal principal = controller.get();
        assertEquals(View.VISIBLE, principal.findViewById(R.id.layout_principal).getVisibility());

        // Each row holds a view id, the expected selectedSection value and the expected activity
        // class; for example, btneuro must set 28 and start Activity_Noticias.
        Object[][] buttons = {
                {R.id.btn1, 1, Activity_Noticias.class}, {R.id.btn2, 2, Activity_Noticias.class},
                {R.id.btn3, 3, Activity_Noticias.class}, {R.id.btn4, 4, Activity_Noticias.class},
                {R.id.btn5, 5, Activity_Noticias.class}, {R.id.btn6, 6, Activity_Noticias.class},
                {R.id.btn20, 20, Activity_Noticias.class}, {R.id.btn21, 21, Activity_Noticias.class},
                {R.id.btneuro, 28, Activity_Noticias.class}, {R.id.btnhorarios, 10, Navegador_resultados.class},
                {R.id.info, 33, Info.class}};
        for (Object[] button : buttons) {
            principal.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each click is
            // checked only against its own intent; a click that starts nothing gives null and
            // fails.
            Intent started = shadowOf(principal).getNextStartedActivity();
            assertEquals(((Class<?>) button[2]).getName(), started.getComponent().getClassName());
            assertEquals(button[1], Principal.selectedSection);
        }

        File cache = principal.getCacheDir();
        File cached = new File(cache, "images/a.jpg");
        // mkdirs and createNewFile both return false when the path already exists, so this needs a
        // fresh images folder.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        controller.destroy();
        // The whole cache folder must be gone, not just the file inside it.
        assertFalse(cache.exists());
    }
}
