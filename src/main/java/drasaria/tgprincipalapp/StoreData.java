package drasaria.tgprincipalapp;

/**
 * Element type of SubWiseClassPerformInAllExams.Data, a map that is declared there and never
 * filled or read, so the class has no members.
 */
public class StoreData {
}
