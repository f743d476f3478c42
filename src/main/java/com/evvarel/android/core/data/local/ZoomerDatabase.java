package com.evvarel.android.core.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvarel.android.core.models.MediaWatchHistory;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's SQLite database. It holds the watch history of each media, keyed by media id.
 */
public class ZoomerDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "zoomer.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WATCH_HISTORY = "media_watch_history";

    /**
     * Emits the id of each media whose history was written, so open queries emit again.
     */
    private final FlowableProcessor<String> changedIds = PublishProcessor.<String>create().toSerialized();
    private final MediaWatchHistoryDao mediaWatchHistoryDao = new MediaWatchHistoryDao();

    public ZoomerDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WATCH_HISTORY + " (id TEXT PRIMARY KEY NOT NULL, "
                + "timestamp INTEGER NOT NULL, media_length INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MediaWatchHistoryDao mediaWatchHistoryDao() {
        return mediaWatchHistoryDao;
    }

    public class MediaWatchHistoryDao {
        /**
         * Emits the stored history of the media, nothing while there is none, and again after
         * each insert for that media.
         */
        public Flowable<MediaWatchHistory> getMediaWatchHistory(String mediaId) {
            return changedIds.filter(mediaId::equals)
                    .onBackpressureLatest()
                    .startWith(mediaId)
                    .concatMapMaybe(id -> Maybe.fromCallable(() -> query(id)));
        }

        /**
         * Inserts the history, replacing the one stored under the same id.
         */
        public void insertMediaWatchHistory(MediaWatchHistory mediaWatchHistory) {
            ContentValues values = new ContentValues();
            values.put("id", mediaWatchHistory.getId());
            values.put("timestamp", mediaWatchHistory.getTimestamp());
            values.put("media_length", mediaWatchHistory.getMediaLength());
            getWritableDatabase().insertWithOnConflict(TABLE_WATCH_HISTORY, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            changedIds.onNext(mediaWatchHistory.getId());
        }

        private MediaWatchHistory query(String mediaId) {
            try (Cursor cursor = getReadableDatabase().query(TABLE_WATCH_HISTORY,
                    new String[]{"timestamp", "media_length"}, "id = ?", new String[]{mediaId},
                    null, null, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return new MediaWatchHistory(mediaId, cursor.getLong(0), cursor.getLong(1));
            }
        }
    }
}
