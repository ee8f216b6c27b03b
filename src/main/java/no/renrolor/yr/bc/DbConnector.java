/*
 * Owns the app's single SQLite database file and exposes transaction control over it. Callers take
 * the shared instance, call open so that mDb exists, use beginTransaction,
 * setTransactionSuccessful and endTransaction in that order, and finally close. The nested helper
 * creates the places table the first time the file is opened and rebuilds it on a version change.
 * With logging enabled, close also copies the database file to the app's external files directory.
 */
package no.renrolor.yr.bc;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import no.renrolor.yr.util.ApplicationObject;
import no.renrolor.yr.util.Log;

public class DbConnector {

	static final String NOCOLUMN="Database structure error";
	private static final String DATABASE_NAME = "yrno.db";
	private static final int DATABASE_VERSION = 1;
	private static DbConnector instance;
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static DbConnector getInstance()
	{
		if (instance==null)
			instance = new DbConnector();
		return instance;
	}
	
	
	/**
	 * Synchronized on the shared instance; mDb is only set by open, so open must run before any of
	 * these three methods.
	 */
	public synchronized void beginTransaction() {
		mDb.beginTransaction();
		
	}

	public synchronized void setTransactionSuccessful() {
		mDb.setTransactionSuccessful();
		
	}
	
	public synchronized void endTransaction() {
		mDb.endTransaction();
		
	}

	/**
	 * Set by open and used by the transaction methods; calling open again replaces both it and the
	 * helper.
	 */
	SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;
    
    public void open() throws IOException
    {
    	mDbHelper = new DatabaseHelper(ApplicationObject.mApplicationContext) ;
    	mDb = mDbHelper.getWritableDatabase();
    }
    
    public void close()
    {
       	// Closing the helper closes the database it handed out, so nothing is still writing to the
       	// file while it is copied below.
       	mDbHelper.close();
       	// copy file to sdcard if logging is enabled
       	if (Log.IS_LOG_ENABLED)
       	{
       		Log.d("Copying db file to sd card for debugging purposes!");
       		String dbPath = "/data/data/" + ApplicationObject.mApplicationContext.getPackageName() + "/databases/yrno.db";
       		String newPath = ApplicationObject.mApplicationContext.getExternalFilesDir(null) + "/yrno.db";
       		copyfile(dbPath,newPath);
       	}
    	
    }
    
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies in 1024-byte chunks until read reports no more data, overwriting any existing file at
     * newPath; open and read errors are only logged, and the finally block closes whichever
     * streams were opened.
     */
    private static void copyfile(String filePath,String newPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
                File f1 = new File(filePath);
                File f2 = new File(newPath);
                in = new FileInputStream(f1);

                //For Overwrite the file.
                out = new FileOutputStream(f2);

                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0){
                        out.write(buf, 0, len);
                }
                in.close();
                out.close();
        }
        catch(FileNotFoundException ex)
        {
        	Log.d("Error copying database to sd card" + ex.getMessage());
        }
        catch(IOException ex)
        {
        	Log.d("Error copying database to sd card" + ex.getMessage());        	
        }
        finally
        {
        	closeQuietly(in);
        	closeQuietly(out);
        }
  
}
    
    
	/**
	 * Helper class for creating and upgrading the db
	 * 
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		
		private static final String CREATE_PLACES = "create table places("
				+ "id integer primary key,"
				+ "name text unique, " + "type text, "
				+ "path text, " + "country text);";
		
	    DatabaseHelper(Context ctx) {
	         super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	     }

	     @Override
	     public void onCreate(SQLiteDatabase db) throws SQLException 
	     {
	    	 db.execSQL(CREATE_PLACES);
	     }

	     @Override
	     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SQLException 
	     {
	         // All stored rows are discarded on a version change; onCreate then recreates the
	         // table empty.
	         db.execSQL("DROP TABLE IF EXISTS places");
	         onCreate(db);
	     }
	}
	  
}
