// Part of the backend stand-in: goods and orders endpoints.
package backend;

public class GoodsApi {

    GoodsApi(Backend b) {
    }
}
