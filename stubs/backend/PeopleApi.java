// Part of the backend stand-in: profiles, people, relations, companies and parks endpoints.
package backend;

public class PeopleApi {

    PeopleApi(Backend b) {
    }
}
