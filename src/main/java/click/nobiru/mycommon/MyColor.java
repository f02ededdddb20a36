package click.nobiru.mycommon;

/**
 * Links a view id to a number and its current color value; all fields start at zero.
 */
class MyColor {
    int myViewId = 0;
    int myNum = 0;
    int currentColor = 0;

    MyColor() {
    }
}
