/*
 * Declares an empty public class with no fields or methods.
 */
package click.nobiru.mycommon;

public class MyTest1 {
}
