// Part of the backend stand-in: singles endpoints.
package backend;

public class SingleApi {

    SingleApi(Backend b) {
    }
}
