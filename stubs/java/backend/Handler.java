// Stand-in for the backend web service (ASMX JSON methods). One method's work: reads the call,
// answers from the Store.
package backend;

@FunctionalInterface
public interface Handler {
    Reply handle(Call call) throws Exception;
}
