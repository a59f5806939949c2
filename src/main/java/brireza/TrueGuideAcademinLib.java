package brireza;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvarix.DBLib;
import trueguidelibrary.TrueGuideLibrary;
import trueguidelogin.TrueGuideLogin;

/**
 * preg: the one object every screen works through. It holds the global state (glbObj), builds the
 * requests (tlvObj), sends them through the connection library (log) and copies the results into
 * glbObj for the screens to read.
 */
public class TrueGuideAcademinLib extends ContextWrapper {
    public trueguideprincipalglb glbObj;
    public trueguideprincipaltlv tlvObj;
    public TrueGuidePrincipalUtility util;
    public TrueGuideLibrary log;
    public TrueGuideLogin loginobj;
    public DBLib dblib;
    public ErrorObj error;
    public ProfObj profObj;

    public TrueGuideAcademinLib(Context context) {
        super(context);
        glbObj = new trueguideprincipalglb();
        tlvObj = new trueguideprincipaltlv(glbObj);
        util = new TrueGuidePrincipalUtility();
        util.principalGlobals = glbObj;
        log = new TrueGuideLibrary(context.getFilesDir());
        loginobj = new TrueGuideLogin(log);
        dblib = new DBLib(context);
        error = new ErrorObj(this);
        profObj = new ProfObj(this);
    }

    /**
     * Connects to the server; TrueGuideLibrary.connect_status tells the result.
     */
    public void init_login(TrueGuideLibrary log, Context context) {
        this.log = log;
        log.connect();
    }

    public void Set_ModuleIDAndRoleID() throws IOException {
        log.Module_ID = "academic";
        log.Role_id = "principal";
    }

    /**
     * True when credentials were saved by an earlier login; they are left in log.MobileNumber and
     * log.Password.
     */
    public boolean isAutoLogin() {
        return log.loadConfig();
    }

    /**
     * Sends the raw SQL in glbObj.tlvStr2; the columns land in glbObj.genMap as "1".."N".
     */
    public void get_generic_ex(String s) {
        glbObj.genMap = new HashMap<String, ArrayList>(log.send_query(glbObj.tlvStr2));
    }

    public List get_list(String key) {
        return glbObj.genMap.get(key);
    }

    /**
     * Builds request reqType and sends it with glbObj.req_type, which some requests change
     * (the by-id fetches become 608).
     */
    Map<String, ArrayList<String>> request(int reqType) {
        tlvObj.setTlv(reqType);
        return log.send_request(glbObj.req_type, glbObj.tlvStr);
    }

    /**
     * Column k of a result, or an empty list when no row came back.
     */
    static List<String> col(Map<String, ArrayList<String>> result, String k) {
        ArrayList<String> column = result.get(k);
        return column == null ? new ArrayList<String>() : column;
    }
}
