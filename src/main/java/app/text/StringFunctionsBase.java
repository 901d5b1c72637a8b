package app.text;

/**
 * Base of StringFunctions. It declares nothing of its own; the string helpers live in the subclass.
 */
public abstract class StringFunctionsBase {
}
