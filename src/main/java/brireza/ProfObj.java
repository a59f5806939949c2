package brireza;

import java.io.File;

/**
 * preg.profObj: the logged-in principal's profile (name, picture folder).
 */
public class ProfObj {
    TrueGuideAcademinLib lib;
    public String serverimagepath = "";
    public File localimagePath;

    public ProfObj(TrueGuideAcademinLib lib) {
        this.lib = lib;
    }

    /**
     * The profile picture's folder, relative to the Pictures folder: TRUGUIDE/usrid.
     */
    public void get_local_and_server_image_path() {
        serverimagepath = "TRUGUIDE/" + lib.glbObj.principal_userid;
    }

    public void select_username_status_details() {
        java.util.Map<String, java.util.ArrayList<String>> result = lib.request(264);
        if (lib.log.error_code == 0) {
            lib.glbObj.user_name = result.get("1").get(0);
        }
    }
}
