// Part of the backend stand-in: cards endpoints.
package backend;

public class CardApi {

    CardApi(Backend b) {
    }
}
