// Stand-in for the maker's login library (trueguidelogin.TrueGuideLogin), which can't be had.
// Written from the app's callers. It reads the registration places from the PostgreSQL stand-in
// server (stubs/server, schema trueguide) through trueguidelibrary.TrueGuideLibrary.
package trueguidelogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

public class TrueGuideLogin {

    // When true, OtpConfirm does not restart the app after the OTP was confirmed.
    public static boolean no_restart = false;

    public TrueGuideLibrary log;

    public String mobno = "";
    public String cnfrmpass = "";
    public boolean isLogin = false;
    public String userid = "";
    public String status = "";
    public String otp = "";

    // Registration cascade: the id chosen at each level filters the next one.
    public String cur_country_id = "";
    public String cur_state_id = "";
    public String cur_district_id = "";
    public String cur_taluk_id = "";
    public String cur_city_id = "";

    public List<String> all_countries = new ArrayList<String>();
    public List<String> all_country_ids = new ArrayList<String>();
    public List<String> all_states = new ArrayList<String>();
    public List<String> all_state_ids = new ArrayList<String>();
    public List<String> all_districsts = new ArrayList<String>();
    public List<String> all_districst_ids = new ArrayList<String>();
    public List<String> all_taluks = new ArrayList<String>();
    public List<String> all_taluk_ids = new ArrayList<String>();
    public List<String> all_cities = new ArrayList<String>();
    public List<String> all_city_ids = new ArrayList<String>();
    public List<String> all_type_desc = new ArrayList<String>();
    public List<String> all_types = new ArrayList<String>();

    public TUtil tutil = new TUtil();
    public DBHand dbhand = new DBHand();

    public TrueGuideLogin(TrueGuideLibrary log) {
        this.log = log;
    }

    // Runs the query and puts column 1 into ids and column 2 into names; error_code as set by send_query.
    void fill(List<String> ids, List<String> names, String sql, String... params) {
        ids.clear();
        names.clear();
        Map<String, ArrayList<String>> r = log.send_query(sql, params);
        if (!r.isEmpty()) {
            ids.addAll(r.get("1"));
            names.addAll(r.get("2"));
        }
    }

    public void get_all_countries() {
        fill(all_country_ids, all_countries, "select countryid, countryname from trueguide.pcountrytbl order by countryname");
    }

    public void get_all_states() {
        fill(all_state_ids, all_states, "select stateid, statename from trueguide.pstatetbl where countryid = ? order by statename", cur_country_id);
    }

    public void get_all_districsts() {
        fill(all_districst_ids, all_districsts, "select distid, distname from trueguide.pdisttbl where stateid = ? order by distname", cur_state_id);
    }

    public void get_all_talukas() {
        fill(all_taluk_ids, all_taluks, "select talukid, talukname from trueguide.ptaluktbl where distid = ? order by talukname", cur_district_id);
    }

    public void get_all_cities() {
        fill(all_city_ids, all_cities, "select cityid, cityname from trueguide.pcitytbl where talukid = ? order by cityname", cur_taluk_id);
    }

    public void get_all_institution_types() {
        fill(all_types, all_type_desc, "select type, description from trueguide.pinsttypetbl order by type");
    }

    // After the server took a new login id / password: update the saved login, when one is saved.
    public void update_login_id_into_lacal_db() {
        update_saved("U", mobno);
    }

    public void update_password_into_lacal_db() {
        update_saved("P", cnfrmpass);
    }

    void update_saved(String key, String value) {
        if (!log.loadConfig()) {
            return;
        }
        log.configMap.put(key, value);
        try {
            log.save_config();
        } catch (IOException e) {
            System.out.println("config: " + e.getMessage());
        }
        log.MobileNumber = log.configMap.get("U");
        log.Password = log.configMap.get("P");
    }

    // Holder of the mobile number for the OTP screens.
    public class TUtil {
        public String MobileNumber = "";

        public void SetMobileNumber(String number) {
            MobileNumber = number;
        }

        public String GetMobileNumber() {
            return MobileNumber;
        }
    }

    // The saved-login store.
    public class DBHand {
        // Forgets the saved credentials, so the next start shows an empty login.
        public void relogin_db() {
            TrueGuideLibrary.deleteConfig();
            log.configMap.clear();
        }
    }
}
