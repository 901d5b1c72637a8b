/*
 * Receives a completed Result of type R through onResult.
 */
package play.services.result;

public interface ResultCallback<R extends Result> {

    void onResult( R result);
}
