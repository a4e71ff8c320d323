package com.velvovio.ecommerceapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's host part (see README): launches the app from its launcher intent against
 * the shop stand-in, waits for the home, prints what the screen shows and writes target/screen.png.
 * Its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        waitFor("the images", () -> ((ImageView) main.findViewById(R.id.categoryImageId)).getDrawable() != null
                && ((ImageView) main.findViewById(R.id.productImageId)).getDrawable() != null);
        System.out.println("On screen: " + texts(main));
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
