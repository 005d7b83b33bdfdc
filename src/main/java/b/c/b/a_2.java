package b.c.b;

public class a_2 implements b_2 {
    @Override
    public Object clone() {
        // Returns a new instance; with no fields, there is nothing to copy.
        return new a_2();
    }
}
