package b.c.c;

public class a_2 {

    /**
     * Shared instance; both fields start null until assigned.
     */
    public static final a_2 a = new a_2();

    public b.c.b.b_2 b;
    public b.c.a.a_2 c;

}
