package b.c.a;

/**
 * Declares no members of its own.
 */
public class b_2 implements a_2 {
}
