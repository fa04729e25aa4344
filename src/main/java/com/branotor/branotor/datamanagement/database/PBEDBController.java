package com.branotor.branotor.datamanagement.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.utility.DataUtility;
import com.branotor.branotor.utility.FileUtility;

import java.io.InputStream;

/**
 * Singleton owner of the powerband database. It picks the file name and version and refreshes the
 * file from the bundled archive.
 */
public class PBEDBController extends DBController<PBESQLiteDB>{
    private static final boolean COMPRESS = false;

    /** constructor functions */
    private PBEDBController(Context context) {
        super(context);
    }

    /**
     * Holder class, so the instance is built on the first getInstance call, and the JVM runs that
     * only once even across threads. PBEApplication.getContext() must already be usable then.
     */
    private static class controllerInitializer {
        private static final PBEDBController instance = new PBEDBController(PBEApplication.getContext());
    }

    public static PBEDBController getInstance() {
        return controllerInitializer.instance;
    }

    @Override
    public void setSqLiteDB(Context context) {
        super.setSqLiteDB(context);
        // Must be assigned before loadDB, which reads the open database's path through
        // getSqLiteDB().
        sqLiteDB = new PBESQLiteDB(context, db_name(), db_version());
        loadDB();
        initializeDB();
    }

    /**
     * Strips the file name to leave its directory, e.g. "/x/databases/powerband.db" becomes
     * "/x/databases/".
     */
    private String db_compressed_path() { return sqLiteDB.getWritableDatabase().getPath().replace(db_name(), ""); }
    private String db_bundle_path() { return "database"; }
    private String db_compressed_name() {
        return "powerband-compressed.zip";
    }
    public String db_name() {
        return "powerband.db";
    }
    public int db_version() {
        return 1;
    }

    // unpacks the compressed db from the bundle and overwrites the old one, if the bundle has it
    private void decompressDBFromBundle() {
        String decompressed_db = getSqLiteDB().getWritableDatabase().getPath();
        InputStream mInputStream = FileUtility.inputStreamFromBundle(db_bundle_path(), db_compressed_name());
        // With no archive in the bundle, the existing file is left untouched.
        if (mInputStream != null) {
            DataUtility.decompress(mInputStream, decompressed_db);
        }
    }

    // compresses the bundled db file into the db directory
    public void compressDB() {
        // save the compressed file in the db's directory under the compressed name
        String compressed_db = db_compressed_path() + db_compressed_name();
        // Reads the uncompressed db from the bundle, not the file the app is using.
        InputStream mInputStream = FileUtility.inputStreamFromBundle(db_bundle_path(), db_name());
        if (mInputStream != null) {
            DataUtility.compress(mInputStream, compressed_db);
        }
    }

    /***
     * load the db if necessary; if the db file does not exist yet, will unpack it from the bundle into this app's filesystem
     * also must check if the db version matches -- if no match, reload it from the bundle
     */
    private void loadDB() {
        SQLiteDatabase sqLiteDatabase = getSqLiteDB().getReadableDatabase();
        String db_path = sqLiteDatabase.getPath();
        if (!FileUtility.fileExists(db_path)) {
            decompressDBFromBundle();
        } else if (! dbVersionIsUpToDate()) {
            decompressDBFromBundle();
        }
    }
}
