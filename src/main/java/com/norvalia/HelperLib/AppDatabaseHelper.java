/*
 * Keeps the app's local SQLite store. The constructor picks the file name, onCreate builds every
 * table and onUpgrade drops and rebuilds them all. The insert, query and clear methods then read
 * and write those tables through the shared public database field, which each of them reassigns
 * and which close() releases. List inserts compile one statement and reuse it for each row inside
 * a single non-exclusive transaction, so a batch is stored whole or not at all.
 */
package com.norvalia.HelperLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.norvalia.BeansLib.ChildUser;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.BeansLib.StatusMessage;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.util.ArrayList;

/**
 * The Class AppDatabaseHelper is used to perform operations on the app's tables like
 * Inserting new record, Deleting record, fetching or querying records etc.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper implements AutoCloseable {
	public static final int DEFAULT_ZERO = 0;

	/*TABLE NAME========================*/
	/**
	 * THIS STATIC VARIABLE CONTAIN TABLE NAME OF OPERATOR LIST
	 */
	private static final String TABLE_NAME = "OperatorList";
	/*Register========================*/
	private static final String USERREGISTRATION = "UserInfo";
	/*Group and Pattern========================*/
	private static final String GROUPLISTINFO = "GroupListInfo";
	private static final String PATTERNLISTINFO = "PatternListInfo";

	/*Child User============================*/
	private static final String CHILDUSERINFO = "ChildUserInfo";
	private static final String CHATTABLENAME = "OldChat";
	private static final String THEMEINFO = "ThemeInfo";
	private static final String PAYMENTMODE = "PaymentMode";

	/*ST_City list============================*/
	private static final String ST_CITY = "ST_City";
	/**
	 * Unlike ST_City, where CityID is the primary key, this table keys rows on AUTONO, so the same
	 * CityID may appear in more than one row.
	 */
	private static final String PR_CITY = "Private_City";
	private static final String PROOFDETAILS = "ProofDetails";
	private static final String SMSCENTER = "SMSCenter";
	private static final String EKOBANK = "EKOBank";
	private static final String OTPSTATUS = "OTPStatus";

	/**
	 * The table held in IDFC has a BankCode column besides BankID, BankName and IFSCStatus, all
	 * stored as text.
	 */
	private static final String IDFC = "ASDBank";


	/**
	 * The table held in TAB has only BankID, BankName and IFSCStatus.
	 */
	private static final String TAB = "TSDBank";

	private static final String STATE = "StateInfo";

	/**
	 * NTDBank and the six bank tables declared after it share one layout: BankID, BankName and
	 * IFSCStatus as text, and ACC_VER as an integer.
	 */
	private static final String NTBBANK = "NTDBank";

	private static final String FINOBANK = "FINOBank";
	private static final String IPBANK = "IPBank";
	private static final String CFBANK = "CFBank";
	private static final String RPABANK = "RPABank";
	private static final String NTPPBANK = "NPPBank";
	private static final String NTPPDMRCMBANK = "DMRCMNBank";

	/**
	 * One-column table holding AvailService text.
	 */
	private static final String SERVICECHECK = "ServiceCheck";

	/**
	 * Connection reassigned by the insert, query, tableExists and clearTable methods; close()
	 * closes whatever it last held.
	 */
	public SQLiteDatabase database;

	/**
	 * Uses PaymentResponse.databaseName as the file name unless it is null or only whitespace, in
	 * which case the name falls back to MPSEasy. The name is read once here, so changing
	 * databaseName later does not move an existing helper. Schema version 4 is the value
	 * SQLiteOpenHelper compares with the stored version before calling onUpgrade.
	 */
	public AppDatabaseHelper(Context context) {
		super(context, (PaymentResponse.databaseName == null || PaymentResponse.databaseName.trim().isEmpty() ? "MPSEasy" : PaymentResponse.databaseName), null, 4);
	}

	/**
	 * Appends every ChildUser as a row of ChildUserInfo, and existing rows stay, so repeating the
	 * call duplicates them unless clearTable runs first. bindString rejects null with
	 * IllegalArgumentException. If the third entry has a null field, the loop stops, the exception
	 * is printed, and because setTransactionSuccessful was never reached, endTransaction rolls
	 * back the two rows already inserted.
	 */
	public final void insertChildUserList(ArrayList<ChildUser> arraylist) {
		database = this.getWritableDatabase();
		try {
			/*===INSERTING ALL UPDATED CHILD USER LIST=============*/
			database.beginTransactionNonExclusive();
			String sql = "INSERT INTO " + CHILDUSERINFO
					+ " ( MemberId,MemberCode,MemberName,FirmName,MobileNumber,Commision,Balance,DMRBal ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?)";

			SQLiteStatement statement = database.compileStatement(sql);
			for (int i = 0; i < arraylist.size(); i++) {
				statement.bindString(1, arraylist.get(i).memberId);
				statement.bindString(2, arraylist.get(i).memberCode);
				statement.bindString(3, arraylist.get(i).memberName);
				statement.bindString(4, arraylist.get(i).firmName);
				statement.bindString(5, arraylist.get(i).mobileNo);
				statement.bindString(6, arraylist.get(i).commission);
				statement.bindString(7, arraylist.get(i).balance);
				statement.bindString(8, arraylist.get(i).dmrBalance);
				statement.execute();
				// Clears the bound parameters so no value from one row can carry into the next.
				statement.clearBindings();
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction commits only when setTransactionSuccessful ran, otherwise it rolls
			// back; the connection is closed on both paths.
			database.endTransaction();
			database.close();
		}
	}
	/**
	 * Each StatusMessage count is turned into text by concatenation and stored in the MemberId
	 * column, with its message as STATE_NAME; a count of 7 is stored as "7".
	 */
	public final void insertStateList(ArrayList<StatusMessage> arraylist) {
		database = this.getWritableDatabase();
		try {
			/*===INSERTING ALL UPDATED STATE LIST=============*/
			database.beginTransactionNonExclusive();
			String sql = "INSERT INTO " + STATE
					+ " ( MemberId,STATE_NAME ) VALUES ( ?, ?)";

			SQLiteStatement statement = database.compileStatement(sql);
			for (int i = 0; i < arraylist.size(); i++) {
				statement.bindString(1, ""+arraylist.get(i).count);
				statement.bindString(2, arraylist.get(i).message);
				statement.execute();
				statement.clearBindings();
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * Every row gets the same memberId in its MobileNumber column. There is no catch here, so an
	 * exception rolls back the whole batch and closes the connection in finally, then still
	 * reaches the caller.
	 */
	public final void insertGroupList(String memberId, ArrayList<ListEntry> arraylist) {
		database = this.getWritableDatabase();
		try {
		/*===INSERTING ALL UPDATED GROUP LIST=============*/
		database.beginTransactionNonExclusive();
		String sql = "INSERT INTO " + GROUPLISTINFO
				+ " ( MobileNumber,GroupID,GroupName) VALUES ( ?, ?, ?)";

		SQLiteStatement statement = database.compileStatement(sql);
		for (int i = 0; i < arraylist.size(); i++) {
			statement.bindString(1, memberId);
			statement.bindString(2, arraylist.get(i).groupId);
			statement.bindString(3, arraylist.get(i).groupName);
			statement.execute();
			statement.clearBindings();
		}

		database.setTransactionSuccessful();
		} finally {
		database.endTransaction();
		database.close();
		}
	}
	/**
	 * Works like insertGroupList but for PatternListInfo, storing patternId and patternName; a
	 * failure likewise rolls back the batch and propagates.
	 */
	public final void insertPatternList(String memberId, ArrayList<ListEntry> arraylist) {
		database = this.getWritableDatabase();
		try {
		/*===INSERTING ALL UPDATED PATTERN LIST=============*/
		database.beginTransactionNonExclusive();
		String sql = "INSERT INTO " + PATTERNLISTINFO
				+ " ( MobileNumber,PatternID,PatternName) VALUES ( ?, ?, ?)";

		SQLiteStatement statement = database.compileStatement(sql);
		for (int i = 0; i < arraylist.size(); i++) {
			statement.bindString(1, memberId);
			statement.bindString(2, arraylist.get(i).patternId);
			statement.bindString(3, arraylist.get(i).patternName);
			statement.execute();
			statement.clearBindings();
		}

		database.setTransactionSuccessful();
		} finally {
		database.endTransaction();
		database.close();
		}
	}
	/**
	 * Adds a single chat row through ContentValues without a transaction; MsgTime is stored as the
	 * string passed in. SQLiteDatabase.insert signals failure by returning -1 instead of throwing,
	 * and that result is not passed back.
	 */
	public final void insertOldChat(String mobileno, String sender,String str, String datetime)
	{
		database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MobileNumber", mobileno);
		values.put("UserType", sender);
		values.put("Message", str);
		values.put("MsgTime", datetime);
		database.insert(CHATTABLENAME, null, values);
		database.close();
	}
	/**
	 * Closes the connection last kept in database, if any, before SQLiteOpenHelper closes its own.
	 * Reading the field into a local keeps the null check and the close on the same object.
	 */
	@Override
	public final synchronized void close() {
		SQLiteClosable database = this.database;
		if(database != null) {
			database.close();
		}
		super.close();
	}
	/**
	 * Runs when the file is first created and again at the end of onUpgrade; IF NOT EXISTS makes
	 * each statement leave an existing table untouched. Most columns are TEXT, so values such as
	 * balances and commissions are kept as strings.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		/*===table will store user registration details========*/
		String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ USERREGISTRATION
				+ " (UserID TEXT,Password TEXT);";
		db.execSQL(CREATE_TABLE);
		/*===table will store child user details========*/
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ CHILDUSERINFO
				+ " (MemberId TEXT,MemberCode TEXT,MemberName TEXT,FirmName TEXT,MobileNumber TEXT,Commision TEXT,Balance TEXT,DMRBal TEXT);";
		db.execSQL(CREATE_TABLE);

		/*===table will store operator list details========*/
		String OPERATOR_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_NAME + " (ServiceID TEXT,ServiceName TEXT,SMSCode TEXT,ServiceType TEXT,OperatorID TEXT,ServiceMode TEXT,PLANS_LINK TEXT,UBServices Integer,UBServices_is_offline Integer);";

		db.execSQL(OPERATOR_TABLE);

		/*===groupTable table will store group list details========*/
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ GROUPLISTINFO
				+ " (MobileNumber TEXT,GroupID TEXT,GroupName TEXT);";
		db.execSQL(CREATE_TABLE);
		/*===table will store pattern list details========*/
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ PATTERNLISTINFO
				+ " (MobileNumber TEXT,PatternID TEXT,PatternName TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ CHATTABLENAME
				+ " (MobileNumber TEXT,UserType TEXT,Message TEXT,MsgTime DATETIME);";
		db.execSQL(CREATE_TABLE);

		/*===TABLE FOR THEME HANDLING========*/
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ THEMEINFO
				+ " (Themename TEXT);";
		db.execSQL(CREATE_TABLE);

		/*===TABLE TO INSERT PAYMENT MODE========*/
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ PAYMENTMODE
				+ " (ID Integer,PaymentMode TEXT   );";
		db.execSQL(CREATE_TABLE);

		// CityID is an INTEGER PRIMARY KEY here, so a second row with an existing CityID is
		// rejected instead of duplicated.
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ ST_CITY
				+ " (CityID Integer primary key,CityName TEXT,isFavourite Integer );";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ PR_CITY
				+ " (AUTONO Integer primary key,CityID Integer ,CityName TEXT,isFavourite Integer );";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ PROOFDETAILS
				+ " (ID Integer primary key,ProofName TEXT );";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ SMSCENTER + "(CellNo TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ EKOBANK + " (BankID TEXT,BankName TEXT,BankCode TEXT,MasterIFSC TEXT,IFSCStatus Integer,Channels Integer,Verifications Integer);";
		db.execSQL(CREATE_TABLE);
		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ OTPSTATUS
				+ " (MobileNumber TEXT,OtpStatus TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ IDFC + " (BankID TEXT,BankName TEXT,BankCode TEXT,IFSCStatus TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TAB + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ STATE + " (MemberId TEXT,STATE_NAME TEXT);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ NTBBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ FINOBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ IPBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ CFBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ RPABANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ NTPPBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ NTPPDMRCMBANK + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ SERVICECHECK + " (AvailService TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	/**
	 * SQLiteOpenHelper calls this only when the stored version is below 4, so the check passes. It
	 * then drops each of the tables onCreate makes, discarding all stored data: a file at version
	 * 3 opens at version 4 with every table empty.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int i, final int i1) {
		/*When you update the database version newVersion value will not
		 * be same as before so table will be drop first then oncreate
		 * method will be called*/
		if (i1 != i) {
			String DROP_TABLE = "DROP TABLE IF EXISTS ";
			DROP_TABLE += CHILDUSERINFO;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + GROUPLISTINFO;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + THEMEINFO;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + PATTERNLISTINFO;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + CHATTABLENAME;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + SMSCENTER;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + USERREGISTRATION;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + PAYMENTMODE;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + ST_CITY;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + PROOFDETAILS;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + PR_CITY;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + OTPSTATUS;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + EKOBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + IDFC;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + TAB;
			db.execSQL(DROP_TABLE);

			DROP_TABLE = "DROP TABLE IF EXISTS " + STATE;
			db.execSQL(DROP_TABLE);

			DROP_TABLE = "DROP TABLE IF EXISTS " + NTBBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + FINOBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + IPBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + CFBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + RPABANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + NTPPBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + NTPPDMRCMBANK;
			db.execSQL(DROP_TABLE);
			DROP_TABLE = "DROP TABLE IF EXISTS " + SERVICECHECK;
			db.execSQL(DROP_TABLE);

			// SQLiteOpenHelper does not run onCreate during an upgrade, so the dropped tables must
			// be recreated here.
			onCreate(db);
		}
	}

	/**
	 * Returns a cursor over every row of the named table, or null if the query throws
	 * SQLiteException, for example when the table does not exist. The caller must check for null
	 * and close the cursor. The table name goes straight into the SQL text.
	 */
	public final Cursor selectAll(String table) {
		Cursor cursor=null;
		try {
			database = this.getReadableDatabase();
			String selectQuery = "select * from "+table;
			cursor = database.rawQuery(selectQuery, null);
		} catch (
				SQLiteException e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Query operators by type.
	 *
	 * @param serviceType
	 *            This parameters contains service type
	 * @return Cursor This method will return operator details that match with service type
	 */
	public final Cursor queryOperatorsByType(String serviceType) {
		// serviceType is placed verbatim inside IN ( ), so it must already be a comma-separated
		// SQL list with any quoting included, such as 'A','B'. Unlike selectAll, an SQL error here
		// propagates to the caller.
		database = this.getReadableDatabase();
		String selectQuery = "select * from " + TABLE_NAME + " where "
				+ "ServiceType IN" + " (" + serviceType + ")";
		return database.rawQuery(selectQuery, null);
	}

	/**
	 * ubServices is bound as its string form and offline as "1" or "0". An entry with ubServices 2
	 * and offline true stores "2" and "1", which SQLite's integer affinity on those columns
	 * converts to the integers 2 and 1. Any exception is printed and the whole batch is rolled
	 * back.
	 */
	public final void insertOperatorList(ArrayList<OperatorBean> arrayListMyYatraBean) {
		database = this.getWritableDatabase();
		try {
			/*===INSERTING ALL UPDATED OperatorBean LIST=============*/
			database.beginTransactionNonExclusive();
			String sql = "INSERT INTO " + TABLE_NAME
					+ " ( ServiceID,ServiceName,SMSCode,ServiceType,OperatorID,ServiceMode,PLANS_LINK,UBServices,UBServices_is_offline) VALUES ( ?, ?, ?, ?, ?, ?,?,?,?)";

			SQLiteStatement statement = database.compileStatement(sql);
			for (int i = 0; i < arrayListMyYatraBean.size(); i++) {
				statement.bindString(1, arrayListMyYatraBean.get(i)
						.serviceId);
				statement.bindString(2,
						arrayListMyYatraBean.get(i).serviceName);
				statement.bindString(3,
						arrayListMyYatraBean.get(i).smsCode);
				statement.bindString(4,
						arrayListMyYatraBean.get(i).serviceType);
				statement.bindString(5,
						arrayListMyYatraBean.get(i).operatorId);
				statement.bindString(6,
						arrayListMyYatraBean.get(i).serviceMode);
				statement.bindString(7,
						arrayListMyYatraBean.get(i).plansLink);
				statement
						.bindString(8, ""
								+ arrayListMyYatraBean.get(i)
										.ubServices);
				statement.bindString(9, ""
						+ (arrayListMyYatraBean.get(i).offline ? 1
								: 0));
				statement.execute();
				statement.clearBindings();
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}

	}

	/**
	 * Returns rows of table where tableColumn equals column, with the value bound as a parameter
	 * and the table and column names concatenated. An empty orderColumn sorts by the filter
	 * column; otherwise rows sort by orderColumn case-insensitively. A null orderColumn throws
	 * NullPointerException, which the SQLiteException catch does not handle, while SQL errors
	 * return null.
	 */
	public final Cursor queryByColumn(String table, String tableColumn, String column,String orderColumn) {
		Cursor cursor= null;
		try {
			database = this.getReadableDatabase();
			String selectQuery;
			if(orderColumn.isEmpty()){
				selectQuery = "SELECT * FROM " + table + " WHERE " + tableColumn + " = ?"
						+ " ORDER BY " + tableColumn + " ASC";
			}
			else {
				selectQuery = "SELECT * FROM " + table + " WHERE " + tableColumn + " = ?"
						+ " ORDER BY " + orderColumn + " COLLATE NOCASE ASC";
			}
			cursor = database.rawQuery(selectQuery, new String[]{column});

		} catch (
				SQLiteException e) {
			e.printStackTrace();
		}
		return cursor;
	}
	/**
	 * Searches sqlite_master for entries whose tbl_name matches and returns true when at least one
	 * row comes back. DISTINCT collapses a table and the indexes or triggers that share its
	 * tbl_name into one row. The shared connection is reused when it is already open.
	 */
	public final boolean tableExists(String tableName) {
			if (database == null || !database.isOpen()) {
				database = getReadableDatabase();
			}

			// the lookup needs a read-only connection
			if (!database.isReadOnly()) {
				database.close();
				database = getReadableDatabase();
			}
			Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
			// The cursor is closed on both the found and the not-found path before returning.
			if(cursor.getCount()>0) {
				cursor.close();
				return true;
			}
			cursor.close();
			return false;
	}

	/**
	 * Appends one ID and PaymentMode row; ID is not a key in this table, so the same ID can be
	 * stored more than once.
	 */
	public final void insertPaymentMode(int paid, String paymentmode) {

		database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ID", paid);
		values.put("PaymentMode", paymentmode);
		database.insert(PAYMENTMODE, null, values);
		database.close();
	}

	/**
	 * Checks existence first so that a missing table is skipped instead of making DELETE throw.
	 * DELETE without WHERE removes every row but keeps the table and its columns.
	 */
	public final void clearTable(String tableName) {
		if(tableExists(tableName)) {
			database = this.getWritableDatabase();
			database.execSQL("DELETE FROM  " + tableName);
			database.close();
		}
	}
}
