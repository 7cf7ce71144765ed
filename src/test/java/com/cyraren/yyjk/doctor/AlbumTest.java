/*
 * Drives the doctor's album screens end to end against the BackendServer that AppTestSupport
 * starts before each test. One test lists, creates, renames and deletes albums; the other opens an
 * album's photo grid, uploads a gallery pick, deletes it by long press and opens the photo viewer.
 * Both tests sign in first and read list contents from the BaseQuickAdapter data and from laid-out
 * rows. They use waitFor because server replies arrive on worker threads. The first test cycles
 * its ActivityController through stop and restart so the same album list shows what the backend
 * now holds.
 */
package com.cyraren.yyjk.doctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyraren.yyjk.doctor.ui.person.CreateAlbumActivity;
import com.cyraren.yyjk.doctor.ui.person.PersonAlbumActivity;
import com.cyraren.yyjk.doctor.ui.person.PhotoViewActivity;
import com.cyraren.yyjk.doctor.ui.person.PhotosListActivity;
import com.cyraren.yyjk.doctor.ui.person.bean.PicturesBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AlbumTest extends AppTestSupport {

    // Job 22: albums are listed, created (empty title refused), renamed and deleted through the backend.
    @Test
    public void albumsAreCreatedEditedAndDeleted() {
        // Signing in through the real form makes the screens below run as a logged-in doctor.
        signIn();
        // The controller is kept, not just the activity, so later steps can replay the lifecycle
        // on this same instance and its list view.
        ActivityController<PersonAlbumActivity> controller = Robolectric.buildActivity(PersonAlbumActivity.class).setup();
        PersonAlbumActivity albums = controller.get();
        RecyclerView list = albums.findViewById(R.id.photos);
        // The backend starts with two albums; the first row shows title, description and a photo
        // count of 2.
        waitFor(() -> data(list).size() == 2);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("学术会议", "2018 年心血管年会", "2张")));

        tap(albums.findViewById(R.id.create_album));
        // The intent the create button fired is used to build CreateAlbumActivity, so the screen
        // runs with whatever extras the app passed.
        CreateAlbumActivity create = start(CreateAlbumActivity.class, shadowOf(albums).getNextStartedActivity());
        // The first tap, with the name still empty, must be refused with a toast; the name is then
        // filled in and the second tap goes through.
        tap(create.findViewById(R.id.create));
        assertEquals("标题不能为空", lastToast());
        ((EditText) create.findViewById(R.id.album_Name)).setText("病例分享");
        tap(create.findViewById(R.id.create));
        // Creation waits on the server reply, so the screen's finishing is awaited before the
        // success toast is read.
        waitFor(create::isFinishing);
        assertEquals("创建成功", lastToast());

        // The pause-to-resume cycle makes the activity reload; the new album is third, with the
        // default description and 0 photos.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> data(list).size() == 3);
        assertTrue(texts(row(list, 2)).containsAll(Arrays.asList("病例分享", "当前相册无详细描述", "0张")));

        // The row's compile icon opens an edit dialog, fetched as the latest shown dialog.
        row(list, 2).findViewById(R.id.compile).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.album_Name)).setText("");
        edit.findViewById(R.id.save).performClick();
        // Saving an empty name must toast and leave the dialog open.
        waitFor(() -> "相册名称不能为空".equals(lastToast()));
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.album_Name)).setText("病例讨论");
        ((EditText) edit.findViewById(R.id.describe)).setText("每月一次");
        edit.findViewById(R.id.save).performClick();
        // Both conditions are awaited because the row only changes after the server confirms the
        // rename.
        waitFor(() -> !edit.isShowing() && texts(row(list, 2)).contains("病例讨论"));
        assertTrue(texts(row(list, 2)).contains("每月一次"));

        // Deleting the first album drops the list to 2. After a reload the other seeded album is
        // first and the renamed one second, so the server really removed it.
        row(list, 0).findViewById(R.id.compile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> data(list).size() == 2);
        controller.pause().stop().restart().start().resume();
        waitFor(() -> data(list).size() == 2 && texts(row(list, 0)).contains("义诊活动"));
        assertTrue(texts(row(list, 1)).contains("病例讨论"));
    }

    // Job 22: photos are listed, a gallery pick uploaded (missing file refused), long press deletes, tap views.
    @Test
    public void photosAreUploadedDeletedAndViewed() throws Exception {
        signIn();
        // start() is enough here because this album list is never reloaded.
        PersonAlbumActivity albums = start(PersonAlbumActivity.class);
        RecyclerView albumList = albums.findViewById(R.id.photos);
        waitFor(() -> data(albumList).size() == 2);
        // The right icon of the first album row opens its photo grid.
        row(albumList, 0).findViewById(R.id.right_icon).performClick();
        PhotosListActivity photos = start(PhotosListActivity.class, shadowOf(albums).getNextStartedActivity());
        RecyclerView grid = photos.findViewById(R.id.photos);
        waitFor(() -> data(grid).size() == 2);

        // A Uri with no file behind it must be refused with a toast and add nothing to the grid.
        pick(photos, new File("/no/such/picture.png"));
        assertEquals("文件不存在，请修改文件路径", lastToast());
        // The real pick is a copy of a repository image in the app's cache directory, so the Uri
        // points at an existing file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Files.copy(Paths.get("stubs/server/img/p1.png"), picture.toPath());
        pick(photos, picture);
        waitFor(() -> data(grid).size() == 3);
        // The new photo's url as the backend stored it; fetching it under yj/ must return exactly
        // the picked bytes, proving the upload round trip.
        String uploaded = ((PicturesBean) data(grid).get(2)).getImageurl();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(server.baseUrl() + "yj/" + uploaded));

        // Earlier intents are cleared so the null check proves a long press starts nothing;
        // performLongClick returning true means a listener handled it.
        shadowOf(photos).clearNextStartedActivities();
        assertTrue(row(grid, 2).performLongClick());
        assertNull(shadowOf(photos).getNextStartedActivity());
        // Confirming deletes the photo; the grid drops to 2 and the backend's photo list for album
        // a1 no longer names the upload.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> data(grid).size() == 2);
        assertEquals("删除成功", lastToast());
        assertFalse(new String(fetch(server.baseUrl() + "yj/interface/album/photos?dcotoralbumid=a1"), "UTF-8").contains(uploaded));

        // Tapping the second photo opens PhotoViewActivity with every url in grid order; its
        // indicator reads 2/2, counting from 1.
        row(grid, 1).performClick();
        Intent opened = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList("img/p1.png", "img/p2.png"), opened.getStringArrayListExtra("urls"));
        assertTrue(texts(start(PhotoViewActivity.class, opened)).contains("2/2"));
    }

    /**
     * Runs the gallery flow: add button, dialog option, check the ACTION_PICK request, then answer
     * it with RESULT_OK and the file's Uri, as a gallery app would.
     */
    private static void pick(PhotosListActivity photos, File file) {
        tap(photos.findViewById(R.id.add_image));
        clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent request = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(photos).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Reads the whole response body; a failed connection throws and fails the test.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The adapter's backing list reflects loaded items without a layout pass, so waits poll it
     * instead of row views.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
