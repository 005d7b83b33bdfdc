package b.c.b;

/**
 * Extends Cloneable and declares no methods.
 */
public interface b_2 extends Cloneable {}
