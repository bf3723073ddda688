/*
 * Drives AlbumActivity over three device images installed by MediaRows, with a cap of three and
 * two pictures already selected: one device image and a camera photo. Clicks on grid cells add or
 * remove a picture and renumber the picks, and a click past the cap raises a toast. Complete
 * finishes the activity with result code 300 and the picks in selection order.
 */
package com.example.link.yuejiajia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.activity.AlbumActivity;
import com.example.link.yuejiajia.home.bean.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The album lists the device's images and returns those picked, up to the number asked for. */
public class AlbumJobTest extends JobTestSupport {

    /** The grid's cell at this position, after a layout pass. */
    static View cell(RecyclerView rv, int position) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its cells, tall
        // enough for all three. Without a layout pass, findViewHolderForAdapterPosition finds no
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String num(RecyclerView rv, int position) {
        // The num label shows a cell's place in the selection order.
        return ((TextView) cell(rv, position).findViewById(R.id.num)).getText().toString();
    }

    @Test
    public void picksUpToTheCapKeepingThoseAlreadySelected() throws Exception {
        List<String> device = MediaRows.install("a.jpg", "b.jpg", "c.jpg");
        LocalMedia held = new LocalMedia(), camera = new LocalMedia();
        held.setPath(device.get(1));
        // The camera photo is not among the device rows, so it counts toward the cap without
        // having a cell.
        camera.setPath(MediaRows.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.jpg")));
        ArrayList<LocalMedia> selected = new ArrayList<>(Arrays.asList(held, camera));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("select_image_num", 3).putParcelableArrayListExtra("selectedImage", selected)).setup().get();
        RecyclerView rv = album.findViewById(R.id.rv);

        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(rv, 0).findViewById(R.id.num).getVisibility());
        // held is first in the selected list, so its cell shows 1, while the unselected cell 0
        // hides num.
        assertEquals("1", num(rv, 1));
        cell(rv, 2).performClick();
        // The camera photo is pick 2, so cell 2 becomes pick 3 and the cap is reached.
        assertEquals("3", num(rv, 2));
        cell(rv, 0).performClick();
        waitForToast("最多选择3张图片");
        // Deselecting held frees a place. Cell 0 then becomes the third pick, and the others
        // renumber to 1 and 2.
        cell(rv, 1).performClick();
        cell(rv, 0).performClick();
        click(album, R.id.complete);

        assertTrue(album.isFinishing());
        assertEquals(300, Shadows.shadowOf(album).getResultCode());
        ArrayList<LocalMedia> result = Shadows.shadowOf(album).getResultIntent().getParcelableArrayListExtra("selectedImage");
        assertEquals(Arrays.asList(camera.getPath(), device.get(2), device.get(0)),
                Arrays.asList(result.get(0).getPath(), result.get(1).getPath(), result.get(2).getPath()));
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, result.get(i).getNum());
            // Each returned file must differ from the image's path and be non-empty.
            assertNotEquals(result.get(i).getPath(), result.get(i).getFile());
            assertTrue(new File(result.get(i).getFile()).length() > 0);
        }
    }
}
