// Part of the backend stand-in: themes, feeds, dynamics, replies, likes, publishing and search endpoints.
package backend;

public class DynamicApi {

    DynamicApi(Backend b) {
    }
}
