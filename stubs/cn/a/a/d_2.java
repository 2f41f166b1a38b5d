// Stand-in for the safe JS bridge library's default scope class (shortened name d_2): the class
// whose public static methods a_2 publishes to the page; it publishes none.
package cn.a.a;

public class d_2 {
}
