/*
 * Stores cart lines in a single SQLite table whose columns, prices and counts included, are all
 * NOT NULL text. addToCart inserts rows, which are read back either as CartModel lists or as a raw
 * cursor that the caller must close. Updates and deletes match rows by product id, so every row
 * that shares an id changes together. Totals are computed in SQL by summing price times quantity
 * over the table, relying on SQLite converting the numeric text for the multiplication. Update and
 * delete also show a Toast on the given context, so callers need a thread with a Looper, such as
 * the main thread.
 */
package com.velvovio.ecommerceapp.AddToCart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public class CartDatabaseHelper extends SQLiteOpenHelper {

    int dataBaseId;

    public static final String COLUMN_PRODUCT_IMAGE = "productImage" ;
    public static final String COLUMN_PRODUCT_ID = "productId" ;
    public static final String COLUMN_PRODUCT_NAME = "productName" ;
    public static final String COLUMN_PRODUCT_PRICE = "productPrice" ;
    public static final String COLUMN_CART_ITEM_COUNT = "cart_item" ;
    public static final String COLUMN_ID = "id" ;
    public static final String COLOUM_PRODUCT_QUENTITY = "productQuantity" ;
    public static final String COLOUM_PRODUCT_TOTALPRICE = "producttotalprice" ;
    public static final String COLOUM_PRODUCT_SIZEID = "productsize" ;
    public static final String COLOUM_PRODUCT_COLORID = "productcolor" ;

    public static final String TABLE_NAME = "names3" ;
    public static final String DB_NAME = "NamesDB3" ;

    /**
     * Raising this makes onUpgrade run, which drops the table and every stored cart line.
     */
    private static final int DB_VERSION = 1 ;



    public CartDatabaseHelper(@Nullable Context context)
    {
        // No cursor factory is given; the database is opened on the first getReadableDatabase or
        // getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // below is a sql query to create a table in sqlite database.
        String sql = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PRODUCT_ID + " TEXT NOT NULL, "
                + COLUMN_PRODUCT_IMAGE + " TEXT NOT NULL, "
                + COLUMN_PRODUCT_NAME + " TEXT NOT NULL, "
                + COLUMN_CART_ITEM_COUNT + " TEXT NOT NULL, "
                + COLUMN_PRODUCT_PRICE + " TEXT NOT NULL, "
                + COLOUM_PRODUCT_TOTALPRICE + " TEXT NOT NULL, "
                + COLOUM_PRODUCT_SIZEID + " TEXT NOT NULL, "
                + COLOUM_PRODUCT_COLORID + " TEXT NOT NULL, "
                + COLOUM_PRODUCT_QUENTITY + " TEXT NOT NULL);";

        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql ="DROP TABLE IF EXISTS " + TABLE_NAME ;
        db.execSQL(sql);
        // Recreates an empty table with the current schema.
        onCreate(db);

    }

    /**
     * Inserts one row and returns true whatever insert returns; insert yields -1 on failure, for
     * example when any NOT NULL column gets a null. The parameters follow the same order as
     * CartModel's constructor.
     */
    public boolean addToCart( String productId,String productImage, String productName , String cart_item, String productPrice, String productQuantity, String productTotalPrice,String productSizeId,String productColorId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_PRODUCT_ID,productId);
        cv.put(COLUMN_PRODUCT_IMAGE,productImage);
        cv.put(COLUMN_PRODUCT_NAME,productName);
        cv.put(COLUMN_CART_ITEM_COUNT,cart_item);
        cv.put(COLUMN_PRODUCT_PRICE,productPrice);
        cv.put(COLOUM_PRODUCT_QUENTITY,productQuantity);
        cv.put(COLOUM_PRODUCT_TOTALPRICE,productTotalPrice);
        cv.put(COLOUM_PRODUCT_SIZEID,productSizeId);
        cv.put(COLOUM_PRODUCT_COLORID,productColorId);

        db.insert(TABLE_NAME, null, cv);
        // Closes the connection after each insert; the next get*Database call reopens it.
        db.close();
        return true;


    }

    /**
     * Only builds the SELECT text for rows with the given productId; the caller must run it.
     */
    public String dubUpCheck(String productId) {

        return "SELECT  * FROM " + TABLE_NAME +" WHERE " + " productId = " +productId ;
    }

    /**
     * An empty field reads rows in the table's default order. Anything else goes after ORDER BY as
     * SQL text, so it must be a column name such as productId. Returns an empty list when the
     * table is empty.
     */
    public List<CartModel> readFromCart(String field) {
        String query;

        if (field.equals("")) {
            query = "SELECT  * FROM " + TABLE_NAME;
        }

        else {
            query = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + field;
        }

        List<CartModel> cartLinkedList = new LinkedList<CartModel>();

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {

                CartModel cartModel = new CartModel();

                cartModel.setProductId(cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_ID)));
                cartModel.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_IMAGE)));
                cartModel.setProductName(cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_NAME)));
                cartModel.setCartItemCount(cursor.getString(cursor.getColumnIndex(COLUMN_CART_ITEM_COUNT)));
                cartModel.setPrice(cursor.getString(cursor.getColumnIndex(COLUMN_PRODUCT_PRICE)));
                cartModel.setQuantity(cursor.getString(cursor.getColumnIndex(COLOUM_PRODUCT_QUENTITY)));
                cartModel.setTotalPrice(cursor.getString(cursor.getColumnIndex(COLOUM_PRODUCT_TOTALPRICE)));
                cartModel.setSizeCode(cursor.getString(cursor.getColumnIndex(COLOUM_PRODUCT_SIZEID)));
                cartModel.setColorCode(cursor.getString(cursor.getColumnIndex(COLOUM_PRODUCT_COLORID)));

                cartLinkedList.add(cartModel);

            } while (cursor.moveToNext());

        }
        cursor.close();

        return cartLinkedList;
    }

    /**
     * Returns the sum of price times quantity over all rows; for example, rows (250, 2) and (100,
     * 3) give 800. SQLite converts the text columns to numbers for the multiplication.
     */
    public int sumPriceCartItems() {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = 0;
        String query = "select sum(" + COLUMN_PRODUCT_PRICE + " * " + COLOUM_PRODUCT_QUENTITY + ") from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        // Closes the connection, so later calls on this helper reopen it.
        db.close();
        return result;
    }

    /**
     * Removes every row; the AUTOINCREMENT id sequence is not reset, so new rows keep getting
     * higher ids.
     */
    public void deleteAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_NAME);
    }

    /**
     * Returns an open cursor over all rows in ascending id order; the caller owns it and must
     * close it.
     */
    public Cursor getCartRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM "+ TABLE_NAME +" ORDER BY "+ COLUMN_ID +" ASC;";
        return db.rawQuery(sql, null);

    }

    public void deleteFromCart(String productId, Context context) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a parameter. Every row with this id is removed, and the Toast appears
        // even when no row matched.
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE " + COLUMN_PRODUCT_ID + "=?", new Object[]{productId});
        Toast.makeText(context, "Deleted successfully.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Rewrites the id, image, name, item count, price, quantity and total price of every row whose
     * product id equals the model's id; the size and colour columns keep their stored values.
     * String.valueOf turns a null getter result into the text "null", so these NOT NULL columns
     * are never set to null here.
     */
    public void updateCartRecord(Context context, CartModel cartModel) {

        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("UPDATE  " + TABLE_NAME + " SET  "
                + COLUMN_PRODUCT_ID + " =?," + COLUMN_PRODUCT_IMAGE
                + " =?," + COLUMN_PRODUCT_NAME + " =?,"
                + COLUMN_CART_ITEM_COUNT + " =?, "
                + COLUMN_PRODUCT_PRICE + " =?, " + COLOUM_PRODUCT_QUENTITY + " =?, " + COLOUM_PRODUCT_TOTALPRICE + " =? "
                + "WHERE " + COLUMN_PRODUCT_ID + "=?",
                new Object[]{String.valueOf(cartModel.getProductId()), String.valueOf(cartModel.getImage()),
                        String.valueOf(cartModel.getProductName()), String.valueOf(cartModel.getCartItemCount()),
                        String.valueOf(cartModel.getPrice()), String.valueOf(cartModel.getQuantity()),
                        String.valueOf(cartModel.getTotalPrice()), String.valueOf(cartModel.getProductId())});


        Toast.makeText(context, "Updated successfully.", Toast.LENGTH_SHORT).show();

    }


}
